// Stand-in for Brigadier's boolean argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;
import java.util.function.Function;

public class BoolArgumentType {

    public static Function<String, Boolean> bool() {
        // Throws IllegalArgumentException, unlike Brigadier, which throws CommandSyntaxException.
        return word -> Boolean.valueOf(Optional.of(word).filter(w -> w.matches("true|false")).orElseThrow(IllegalArgumentException::new));
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }
}
