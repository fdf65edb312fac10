// Stand-in for Minecraft's block type.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {

    public static final int UPDATE_ALL = 3;

    public BlockState defaultBlockState() {
        // Minecraft returns one stored state.
        return new BlockState(this);
    }
}
