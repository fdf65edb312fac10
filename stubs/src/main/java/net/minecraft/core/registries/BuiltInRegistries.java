// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import java.util.Iterator;
import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {

    public static final Registry<Block> BLOCK = Blocks.REGISTRY;

    public static class Registry<T> extends LinkedHashMap<T, ResourceLocation> implements Iterable<T> {

        public <V extends T> V register(String name, V value) {
            put(value, ResourceLocation.fromNamespaceAndPath("minecraft", name));
            return value;
        }

        public Iterator<T> iterator() {
            return keySet().iterator();
        }

        /**
         * An unregistered value gives null here; the game's block registry gives the air id
         * instead.
         */
        public ResourceLocation getKey(T value) {
            return get(value);
        }
    }
}
