// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ServerLevel {

    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();

    public void setBlock(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Samples 10000 points along the ray and treats each non-air block as a full cube, ignoring
     * the context's shape and fluid modes; the game traces crossed blocks exactly.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 step = context.getTo().add(context.getFrom().scale(-1)).scale(0.0001);
        BlockPos last = at(context.getFrom());
        for (int i = 1; i <= 10000; i++) {
            BlockPos pos = at(context.getFrom().add(step.scale(i)));
            if (getBlockState(pos).getBlock() != Blocks.AIR) {
                return new BlockHitResult(pos, Direction.getNearest(last.getX() - pos.getX(), last.getY() - pos.getY(), last.getZ() - pos.getZ()));
            }
            last = pos;
        }
        return new BlockHitResult(last, Direction.getNearest(-step.x(), -step.y(), -step.z()));
    }

    private static BlockPos at(Vec3 point) {
        return new BlockPos((int) Math.floor(point.x()), (int) Math.floor(point.y()), (int) Math.floor(point.z()));
    }
}
