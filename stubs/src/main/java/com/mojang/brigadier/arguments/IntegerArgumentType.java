// Stand-in for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public class IntegerArgumentType {

    public static Function<String, Integer> integer() {
        // Throws NumberFormatException, unlike Brigadier's CommandSyntaxException.
        return Integer::valueOf;
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }
}
