package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's Player: what it is sent is printed on standard output. */
public class Player extends CommandSender {

    private final String name;
    public Location location;
    public final Set<String> permissions = new HashSet<>();

    public Player(String name) {
        this.name = name;
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public boolean hasPermission(String node) {
        // Only nodes added by the console count; Bukkit also grants ops and defaults declared in
        // plugin.yml.
        return permissions.contains(node);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void spawnParticle(Particle particle, Location l, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        System.out.println("[" + name + "] particle " + particle + " at " + l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " "
                + l.getZ() + " count " + count + " offset " + offsetX + " " + offsetY + " " + offsetZ + " speed " + speed);
    }
}
