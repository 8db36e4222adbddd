/*
 * Static helpers that send chat lines to a player or sender, each starting with the shared colored
 * prefix.
 */
package me.Noam52468.mHealth;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Message
{
    /**
     * Put in front of every line these helpers send.
     */
    public static String prefix = "§6mHealth§7: §f";

    public static void sendMessage(Player p, String msg)
    {
        p.sendMessage(prefix + msg);
    }

    public static void noPermission(Player p)
    {
        p.sendMessage(prefix + "§cYou have no access to this command!");
    }

    public static void noPlayer(CommandSender sender)
    {
        sender.sendMessage(prefix + "§cOnly player can use this command!");
    }
}
