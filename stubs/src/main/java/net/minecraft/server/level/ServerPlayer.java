// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public record ServerPlayer(Vec3 getEyePosition, Vec3 getLookAngle) {
    public Direction getDirection() {
        return Direction.getNearest(getLookAngle.x(), 0, getLookAngle.z());
    }
}
