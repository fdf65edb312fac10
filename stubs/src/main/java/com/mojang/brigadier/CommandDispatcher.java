// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {

    public CommandDispatcher() {
        super("", null);
    }

    public void register(ArgumentBuilder<S> command) {
        then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = this;
        Map<String, Object> arguments = new HashMap<>();
        Matcher word = Pattern.compile("\"[^\"]*\"|\\S+").matcher(input);
        words:
        while (word.find()) {
            // Takes the first child that accepts the word and never backtracks, unlike Brigadier,
            // which tries every branch and keeps the best parse.
            for (ArgumentBuilder<S> child : node.children) {
                try {
                    if (child.requirement.test(source)) {
                        arguments.put(child.name, child.type.apply(word.group()));
                        node = child;
                        continue words;
                    }
                } catch (IllegalArgumentException ignored) {}
            }
            throw new CommandSyntaxException("Incorrect argument: " + word.group());
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
