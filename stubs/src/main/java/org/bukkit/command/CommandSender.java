package org.bukkit.command;

/** Stand-in for the Bukkit API's CommandSender: a plain one is the console. */
public class CommandSender {
}
