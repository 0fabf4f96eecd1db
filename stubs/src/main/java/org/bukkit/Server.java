package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server and the Bukkit API's Server: loads the plug-in jars it is given
 * and runs the console lines read from standard input.
 */
public class Server {

    private final File folder;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for (String jar : args) {
            server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (server.run(line == null ? "stop" : line));
    }

    /** Reads plugin.yml from the loader, creates the main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
        ((Map<String, Object>) yml.get("commands")).keySet().forEach(name -> plugin.commands.put(name, new Command()));
        plugins.add(plugin);
        // No onLoad call comes first here, unlike Bukkit.
        plugin.onEnable();
    }

    /** Runs one console line; false after stop. */
    public boolean run(String line) {
        String[] w = line.split(" ", -1);
        switch (w[0]) {
            case "join":
                players.computeIfAbsent(w[1], Player::new).location = new Location(World.get(w[2]),
                        Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]));
                return true;
            case "perm":
                players.get(w[1]).permissions.add(w[2]);
                return true;
            case "time":
                World.get(w[1]).setTime(Long.parseLong(w[2]));
                return true;
            case "tick":
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    scheduler.tick();
                }
                return true;
            case "stop":
                plugins.forEach(JavaPlugin::onDisable);
                return false;
            case "as":
            case "tab":
                return command(players.get(w[1]), w[0].equals("tab"), Arrays.copyOfRange(w, 2, w.length));
            default:
                return command(new CommandSender(), false, w);
        }
    }

    private boolean command(CommandSender sender, boolean tab, String[] w) {
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(w[0]);
            if (command != null && tab) {
                System.out.println(command.tabComplete(sender, w[0], args));
                return true;
            } else if (command != null) {
                // The executor's result is dropped, while Bukkit sends the plugin.yml usage text
                // when it returns false.
                command.execute(sender, w[0], args);
                return true;
            }
        }
        System.out.println("Unknown command: " + w[0]);
        return true;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}
