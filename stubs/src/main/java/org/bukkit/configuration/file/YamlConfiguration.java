package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's YamlConfiguration: a missing or empty file is an empty one. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            Map<String, Object> map = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
            if (map != null) {
                map.forEach((key, value) -> cfg.set(key, read(value)));
            }
        } catch (IOException e) {
            // Rethrows, unlike Bukkit, which logs a read failure and returns the configuration.
            throw new UncheckedIOException(e);
        }
        return cfg;
    }
}
