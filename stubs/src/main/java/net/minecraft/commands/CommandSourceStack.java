// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public record CommandSourceStack(Object getEntity, ServerLevel getLevel, int permissionLevel) {

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Messages go to standard output here, not to the source as in the game.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println(message.getString());
    }
}
