// Stand-in for Minecraft's command nodes.
package net.minecraft.commands;

import com.mojang.brigadier.ArgumentBuilder;

import java.util.Optional;
import java.util.function.Function;

public class Commands {

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        // Matches only its name; Brigadier uses LiteralArgumentBuilder instead.
        return argument(name, word -> Optional.of(word).filter(name::equals).orElseThrow(IllegalArgumentException::new));
    }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, Function<String, ?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
