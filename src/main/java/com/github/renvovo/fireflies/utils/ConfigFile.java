/*
 * Manages config.yml in the plugin's data folder and publishes its values as static fields that
 * the rest of the plugin reads. setStandard must run before read, because it writes every missing
 * key with its default and saves, so the lookups in read find a value. Each helper call reloads
 * the file from disk, so the two methods work on separate snapshots of it.
 */
package com.github.renvovo.fireflies.utils;

import com.github.renvovo.fireflies.Fireflies;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigFile {

    Fireflies plugin;

    public ConfigFile(Fireflies plugin) {
        this.plugin = plugin;
    }

    private File getFile() {
        return new File(plugin.getDataFolder(), "config.yml");
    }

    private FileConfiguration getFileConfiguration() {
        return YamlConfiguration.loadConfiguration(getFile());
    }

    public static String FIREFLY_PERM;
    public static String NO_PERMISSIONS_MSG;
    public static String JUST_FOR_PLAYERS_MSG;
    public static String ADDED_FF_MSG;
    public static String REMOVED_FF_MSG;
    public static String CORRECTION_FF_MSG;
    public static String NO_FIREFLIES;
    public static String PARTICLE_TYPE;
    public static Integer FIREFLY_COUNT;
    public static Double FIREFLY_SPEED;
    public static Integer FIREFLY_OFFSET_Y;
    public static Integer FIREFLY_OFFSET_x_Z;


    public void setStandard() {
        FileConfiguration cfg = getFileConfiguration();
        // With copyDefaults on, save writes defaults only for keys the file lacks, so values a
        // server owner already set are kept.
        cfg.options().copyDefaults(true);
        cfg.options().header("Fireflies\n" +
                "author: Example Author\n" +
                "discord/support: https://chat.example/support\n" +
                "minecraft server: mc.example\n" +
                "homepage: mc.example");
        cfg.addDefault("fireflyPermission", "fireflies.command");
        cfg.addDefault("noPermissions", "&cDazu hast du keine Rechte!");
        cfg.addDefault("justForPlayers", "Dieser Command kann nur von einem Spieler genutzt werden!");
        cfg.addDefault("addedFireflies", "&6Du hast erfolgreich Glühwürmchen gespawnt!");
        cfg.addDefault("removedFireflies", "&6Du hast die Grlühwürmchen erfolgreich entfernt!");
        cfg.addDefault("correctionFireflies", "&cBitte nutze /fireflies um Glühwürmchen hinzuzufügen bzw. /fireflies remove um diese zu entfernen!");
        cfg.addDefault("noFireflies", "&cIn deiner Nähe befinden sich keine Glühwürmchen!");
        cfg.addDefault("fireflycount", 120);
        cfg.addDefault("fireflyspeed", 0.15);
        cfg.addDefault("offsetX/Z", 120);
        cfg.addDefault("offsetY", 10);
        cfg.addDefault("particleType", "END_ROD");


        try {
            // A failed save is only printed, not rethrown.
            cfg.save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * In chat messages, & is turned into the section sign that Minecraft uses for color codes. The
     * justForPlayers text is left unchanged because it is printed to the console. getString gives
     * null for a missing key, so these lines rely on setStandard having saved every key.
     */
    public void read() {
        FileConfiguration cfg = getFileConfiguration();
        FIREFLY_PERM = cfg.getString("fireflyPermission");
        NO_PERMISSIONS_MSG = cfg.getString("noPermissions").replace('&','§');
        JUST_FOR_PLAYERS_MSG = cfg.getString("justForPlayers");
        ADDED_FF_MSG = cfg.getString("addedFireflies").replace('&', '§');
        REMOVED_FF_MSG = cfg.getString("removedFireflies").replace('&', '§');
        CORRECTION_FF_MSG = cfg.getString("correctionFireflies").replace('&', '§');
        NO_FIREFLIES = cfg.getString("noFireflies").replace('&', '§');
        // Numeric keys that are missing or not numbers read as zero.
        FIREFLY_COUNT = cfg.getInt("fireflycount");
        FIREFLY_SPEED = cfg.getDouble("fireflyspeed");
        FIREFLY_OFFSET_x_Z = cfg.getInt("offsetX/Z");
        FIREFLY_OFFSET_Y = cfg.getInt("offsetY");
        PARTICLE_TYPE = cfg.getString("particleType");
    }




}
