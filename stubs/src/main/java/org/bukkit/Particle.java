package org.bukkit;

/** Stand-in for the Bukkit API's Particle: only the types tried here. */
public enum Particle {
    END_ROD, FLAME
}
