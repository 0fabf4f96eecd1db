package org.bukkit.util;

import java.util.Collection;

/** Stand-in for the Bukkit API's StringUtil. */
public class StringUtil {

    /**
     * Lacks Bukkit's IllegalArgumentException checks for null arguments.
     */
    public static <T extends Collection<String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String s : originals) {
            if (s.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(s);
            }
        }
        return collection;
    }
}
