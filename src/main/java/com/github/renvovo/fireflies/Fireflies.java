/*
 * Plugin entry point. On enable it fills in missing config defaults, reads config.yml into
 * ConfigFile's static fields, loads saved firefly points into the shared static dataFile,
 * registers the command handler and tab completer, and starts a repeating main-thread task that
 * shows particles to nearby players. FirefliesCommand edits the same list the task scans, so
 * changes show up on the next run.
 */
package com.github.renvovo.fireflies;

import com.github.renvovo.fireflies.commands.FirefliesCommand;
import com.github.renvovo.fireflies.utils.ConfigFile;
import com.github.renvovo.fireflies.utils.DataFile;
import com.github.renvovo.fireflies.utils.FireflyTabCompleter;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Fireflies extends JavaPlugin {

    private static Fireflies plugin;

    public static DataFile dataFile;

    @Override
    public void onEnable() {
        plugin = this;
        ConfigFile configFile = new ConfigFile(this);
        configFile.setStandard();
        configFile.read();
        dataFile = new DataFile(this);
        dataFile.createFile();
        dataFile.load();
        getCommand("fireflies").setExecutor(new FirefliesCommand());
        getCommand("fireflies").setTabCompleter(new FireflyTabCompleter());
        // These settings are unboxed once here, so read() must already have run, and later config
        // edits need a re-enable to apply; PARTICLE_TYPE, by contrast, is looked up on every run.
        int fireflyCount = ConfigFile.FIREFLY_COUNT;
        double fireflySpeed = ConfigFile.FIREFLY_SPEED;
        int offsetXZ = ConfigFile.FIREFLY_OFFSET_x_Z;
        int offsetY = ConfigFile.FIREFLY_OFFSET_Y;
        // The task first runs after 20 ticks and then repeats every tick.
        this.getServer().getScheduler().scheduleSyncRepeatingTask(this, () -> {
            for (Player player : getServer().getOnlinePlayers()) {
                Location pLocation = player.getLocation();
                for (Location location : dataFile.fireflyLocations) {
                    if (pLocation.getWorld() != null) {
                        if (location != null) {
                            if (pLocation.getWorld().equals(location.getWorld())) {
                                // Particles show only while the point's world time is above 11999
                                // and the player is within 200 blocks of the point.
                                if (location.getWorld().getTime() > 11999) {
                                    if (pLocation.distance(location) < 200) {
                                        // The player's X and Z are kept but the height is taken
                                        // from the point, so the cloud follows the player at the
                                        // stored level. The break limits each player to one spawn
                                        // per run, from the first matching point in list order.
                                        pLocation.setY(location.getY());
                                        player.spawnParticle(Particle.valueOf(ConfigFile.PARTICLE_TYPE), pLocation, fireflyCount, offsetXZ, offsetY, offsetXZ, fireflySpeed);
                                        break;
                                    }
                                }
                            }
                        } else {
                            dataFile.fireflyLocations.removeIf(Objects::isNull);
                        }
                    }
                }
            }
        }, 20, 1);
        System.out.println("[Fireflies] Fireflies was loaded successfully!");
    }

    @Override
    public void onDisable() {
        System.out.println("[Fireflies] Fireflies was disabled successfully!");
    }

    public static Fireflies getPlugin() {
        return plugin;
    }
}
