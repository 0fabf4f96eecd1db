package org.bukkit;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Bukkit API's World: one object per name, its time set only by the console. */
public class World {

    private static final Map<String, World> WORLDS = new HashMap<>();

    private final String name;
    private long time;

    private World(String name) {
        this.name = name;
    }

    public static World get(String name) {
        return WORLDS.computeIfAbsent(name, World::new);
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
