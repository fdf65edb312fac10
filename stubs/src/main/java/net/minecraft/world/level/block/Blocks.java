// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries.Registry;

public class Blocks {

    /**
     * Only nine blocks are registered here, against the game's full set.
     */
    public static final Registry<Block> REGISTRY = new Registry<>();
    public static final Block AIR = REGISTRY.register("air", new Block() {});
    public static final Block STONE = REGISTRY.register("stone", new Block());

    static {
        REGISTRY.register("oak_log", new Block() {});
        for (String colour : new String[] {"white", "black", "red", "lime", "blue", "yellow"}) {
            REGISTRY.register(colour + "_wool", new Block());
        }
    }
}
