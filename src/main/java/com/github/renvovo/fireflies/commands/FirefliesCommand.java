/*
 * Handles the fireflies command for players who hold the configured permission. With no arguments
 * it stores the player's current location. With the single argument remove it deletes the nearest
 * stored point in the player's world. Any other input gets the usage message. Every reply text
 * comes from ConfigFile's static fields.
 */
package com.github.renvovo.fireflies.commands;

import com.github.renvovo.fireflies.Fireflies;
import com.github.renvovo.fireflies.utils.ConfigFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FirefliesCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission(ConfigFile.FIREFLY_PERM)) {
                if (args.length == 0) {
                    Fireflies.dataFile.addFireflyLocation(player.getLocation());
                    player.sendMessage(ConfigFile.ADDED_FF_MSG);

                } else if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("remove")) {
                        // A false result covers two cases: no stored point in this world closer
                        // than 10000 blocks, or a failed save.
                        if (Fireflies.dataFile.removeFireflyLocation(player.getLocation())) {
                            player.sendMessage(ConfigFile.REMOVED_FF_MSG);
                        } else {
                            player.sendMessage(ConfigFile.NO_FIREFLIES);
                        }
                    } else {
                        player.sendMessage(ConfigFile.CORRECTION_FF_MSG);
                    }
                } else {
                    player.sendMessage(ConfigFile.CORRECTION_FF_MSG);
                }
            } else {
                player.sendMessage(ConfigFile.NO_PERMISSIONS_MSG);
            }

        } else {
            System.out.println(ConfigFile.JUST_FOR_PLAYERS_MSG);
        }

        // Always returns true, so Bukkit never prints the command's own usage text.
        return true;
    }
}
