package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's FileConfiguration and its options(): flat keys, saved as YAML by
 * SnakeYAML, a Location as its world name, x, y and z.
 */
public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;
    private String header;

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public void header(String header) {
        this.header = header;
    }

    public void addDefault(String key, Object value) {
        defaults.put(key, value);
    }

    public Object get(String key) {
        return values.containsKey(key) ? values.get(key) : defaults.get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public int getInt(String key) {
        return get(key) instanceof Number ? ((Number) get(key)).intValue() : 0;
    }

    public double getDouble(String key) {
        return get(key) instanceof Number ? ((Number) get(key)).doubleValue() : 0;
    }

    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            // Keys stay flat, unlike Bukkit, which splits a key on '.' into nested sections.
            values.put(key, value);
        }
    }

    public void save(File file) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults : Map.of());
        values.forEach((key, value) -> out.put(key, write(value)));
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String text = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text + new Yaml(options).dump(out));
    }

    private static Object write(Object value) {
        if (value instanceof Location) {
            Location l = (Location) value;
            // Bukkit also writes a '==' type key, pitch and yaw; this map holds only world, x, y
            // and z.
            return new TreeMap<>(Map.of("world", l.getWorld().getName(), "x", l.getX(), "y", l.getY(), "z", l.getZ()));
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(item -> list.add(write(item)));
            return list;
        }
        return value;
    }

    static Object read(Object value) {
        // Any map with a world key becomes a Location here, where Bukkit goes by the '==' key.
        if (value instanceof Map && ((Map<?, ?>) value).containsKey("world")) {
            Map<?, ?> m = (Map<?, ?>) value;
            return new Location(World.get((String) m.get("world")), ((Number) m.get("x")).doubleValue(),
                    ((Number) m.get("y")).doubleValue(), ((Number) m.get("z")).doubleValue());
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(item -> list.add(read(item)));
            return list;
        }
        return value;
    }
}
