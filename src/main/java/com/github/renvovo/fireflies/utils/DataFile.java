/*
 * Keeps the stored firefly points in a public list that the particle task reads and the command
 * edits, and mirrors that list to data.yml under the key fireflylocations. At startup, createFile
 * and then load restore the list. Add and remove first reload the file, then change the list and
 * save the whole list back.
 */
package com.github.renvovo.fireflies.utils;

import com.github.renvovo.fireflies.Fireflies;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataFile {

    public List<Location> fireflyLocations;

    Fireflies plugin;

    public DataFile(Fireflies plugin) {
        this.plugin = plugin;
        fireflyLocations = new ArrayList<Location>();
    }

    private File getFile() {
        return new File(plugin.getDataFolder(), "data.yml");
    }

    private FileConfiguration getFileConfiguration() {
         return YamlConfiguration.loadConfiguration(getFile());
    }

    public void createFile() {
        if (!getFile().exists()) {
            try {
                getFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void load() {
        FileConfiguration cfg = getFileConfiguration();
        fireflyLocations.clear();
        if (cfg.get("fireflylocations") != null) {
            // Replaces the list object rather than filling the old one, so readers must go through
            // the field each time, as the plugin's task does.
            fireflyLocations = (ArrayList<Location>) cfg.get("fireflylocations");
            fireflyLocations.removeIf(Objects::isNull);
        }



    }

    public void addFireflyLocation(Location loc) {
        FileConfiguration cfg = getFileConfiguration();
        fireflyLocations.add(loc);
        fireflyLocations.removeIf(Objects::isNull);
        cfg.set("fireflylocations", fireflyLocations);
        try {
            cfg.save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean removeFireflyLocation(Location location) {
        FileConfiguration cfg = getFileConfiguration();
        // 10000 is both the search limit and the marker for no match: only same-world points
        // closer than that count, and the closest one wins. For example, points 5 and 30 blocks
        // away leave distance at 5 and mark the first point for removal.
        double distance = 10000;
        Location removeLocation = location;
        for (Location loc : fireflyLocations) {
            // distances can only be measured within the same world
            if (loc.getWorld() == null || !loc.getWorld().equals(location.getWorld())) {
                continue;
            }
            if (loc.distance(location) < distance) {
                removeLocation = loc;
                distance = loc.distance(location);
            }
        }

        if (distance != 10000) {
            // remove(Object) deletes the first element equal to the chosen point.
            fireflyLocations.remove(removeLocation);
            fireflyLocations.removeIf(Objects::isNull);
            cfg.set("fireflylocations", null);
            cfg.set("fireflylocations", fireflyLocations);
            try {
                cfg.save(getFile());
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;

    }
}
