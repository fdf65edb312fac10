// Stand-in for Minecraft's ray.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;

public record ClipContext(Vec3 getFrom, Vec3 getTo, Block block, Fluid fluid, Object entity) {

    public enum Block { OUTLINE }

    public enum Fluid { NONE }
}
