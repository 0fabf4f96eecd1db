package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** Stand-in for the Bukkit API's JavaPlugin: the server fills in its fields before onEnable. */
public abstract class JavaPlugin {

    public Server server;
    public File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
