package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's BukkitScheduler: runs repeating tasks on the console's ticks. */
public class BukkitScheduler {

    // each task's next tick and period
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {tick + delay, period});
    }

    public void tick() {
        tick++;
        tasks.forEach((task, times) -> {
            if (times[0] <= tick) {
                times[0] += times[1];
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
