/*
 * Suggests remove for the first argument of the fireflies command when the typed text is a
 * case-insensitive prefix of it. For any other argument position it returns an empty list, so
 * nothing is suggested.
 */
package com.github.renvovo.fireflies.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class FireflyTabCompleter implements TabCompleter {

    private static final String[] ARGS_0 = {"remove"};

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        final List<String> COMPLETIONS = new ArrayList<>();

        if (args.length == 1) {
            StringUtil.copyPartialMatches(args[0], Arrays.asList(ARGS_0), COMPLETIONS);
            Collections.sort(COMPLETIONS);
        }


        return COMPLETIONS;
    }
}
