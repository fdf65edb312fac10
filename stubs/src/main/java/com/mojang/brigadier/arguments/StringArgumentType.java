// Stand-in for Brigadier's string argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

import java.util.function.Function;

public class StringArgumentType {

    public static Function<String, String> string() {
        // Here any non-space word passes unquoted; Brigadier allows only letters, digits and _ - .
        // + unquoted.
        return word -> word.matches("\".*\"") ? word.substring(1, word.length() - 1) : word;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
