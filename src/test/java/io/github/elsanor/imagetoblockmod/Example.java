/*
 * Sets the mod up as the game would and gives it a player. start builds the mod, runs its client
 * setup and lets it register its commands on a new dispatcher. player puts a stone target in a
 * level and wraps the level in a command source. main sends each input line through the dispatcher
 * while the level prints every block set.
 */
package io.github.elsanor.imagetoblockmod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Scanner;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Does the game's part with the stand-in host of stubs/: runs each line of standard input as a player's command.
public class Example {

    /**
     * Each call returns a new dispatcher; the test calls start again after clearing BlockColors
     * and expects the table filled, so client setup is what refills it.
     */
    static CommandDispatcher<CommandSourceStack> start() {
        new ImageToBlock(new FMLJavaModLoadingContext());
        ImageToBlock.ClientModEvents.onClientSetup(new FMLClientSetupEvent());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        ImageCommands.onCommandRegister(new RegisterCommandsEvent(dispatcher));
        return dispatcher;
    }

    // A player at 0.5 1.62 0.5, looking north at a stone block at 0 1 -5.
    static CommandSourceStack player(ServerLevel level, int permissionLevel) {
        level.blocks.put(new BlockPos(0, 1, -5), Blocks.STONE.defaultBlockState());
        return new CommandSourceStack(new ServerPlayer(new Vec3(0.5, 1.62, 0.5), new Vec3(0, 0, -1)), level, permissionLevel);
    }

    static String name(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block).getPath();
    }

    public static void main(String[] args) {
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        CommandSourceStack player = player(new ServerLevel() {
            @Override
            public void setBlock(BlockPos pos, BlockState state, int flags) {
                // Each placed block is printed as x y z and block name, then stored through super
                // so getBlockState still sees it.
                System.out.println(pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + name(state.getBlock()));
                super.setBlock(pos, state, flags);
            }
        }, 4);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                // A leading slash is dropped so lines can be typed as in chat, since the
                // registered word is image and not /image.
                dispatcher.execute(in.nextLine().replaceFirst("^/", ""), player);
            } catch (CommandSyntaxException e) {
                // A syntax error is printed and the loop goes on to the next line.
                System.out.println(e.getMessage());
            }
        }
    }
}
