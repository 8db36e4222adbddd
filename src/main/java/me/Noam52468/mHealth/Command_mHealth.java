/*
 * Handles the mHealth command for players only, picking a subcommand first by argument count and
 * then by the first argument. Each branch checks its own permission node, replies through Message
 * and returns true. setMax also writes max_health to the plugin config, which PlayerListener reads
 * when a player joins. Input that matches no branch falls through to return false.
 */
package me.Noam52468.mHealth;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command_mHealth implements CommandExecutor 
{
    /**
     * Plugin instance, used here only for getConfig, reloadConfig and saveConfig.
     */
    private Main main;

    public Command_mHealth(Main main)
    {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Console and command blocks get a refusal here, because every subcommand messages or acts
        // on a Player.
        if (!(sender instanceof Player))
        {
            Message.noPlayer(sender);
            return (true);
        }
        Player p = (Player)sender;
        // With no arguments under either label, the usage list is shown; any other label with no
        // arguments falls through to return false.
        if ((label.equalsIgnoreCase("mHealth") || label.equalsIgnoreCase("mH")) && args.length == 0)
        {
            Message.sendMessage(p, "§e'/mHealth setHealth <player> <health>'");
            Message.sendMessage(p, "§e'/mHealth setMax <health>'");
            Message.sendMessage(p, "§e'/mHealth heal (<player>)'");
            Message.sendMessage(p, "§e'/mHealth reload'");
            return (true);
        }
        if (args.length == 1)
        {
            if (args[0].equalsIgnoreCase("Reload"))
            {
                if (p.hasPermission("mhealth.cmd.reload"))
                {
                    // reloadConfig rereads config.yml from disk, then saveConfig writes the
                    // freshly loaded values back out.
                    main.reloadConfig();
                    main.saveConfig();
                    Message.sendMessage(p, "§c`§econfig.yml§c` §ehas been reloaded!");
                }
                else
                    Message.noPermission(p);
                return (true);
            }
            if (args[0].equalsIgnoreCase("Heal"))
            {
                if (p.hasPermission("mhealth.cmd.heal"))
                {
                    p.setFireTicks(0); //Removes fire
                    // Food level 20 is a full hunger bar.
                    p.setFoodLevel(20);
                    p.setHealth(p.getMaxHealth()); //Heals player
                    Message.sendMessage(p, "§eHealed!");
                }
                else
                    Message.noPermission(p);
                return (true);
            }

        }
        if (args.length == 2)
        {
            if (args[0].equalsIgnoreCase("setMax"))
            {
                    if (p.hasPermission("mhealth.cmd.setmax"))
                    {
                        double amnt = 0;
                        try
                        {
                            // Only whole numbers parse, so "2.5" gets the Invalid number reply
                            // even though the value is held as a double.
                            amnt = Integer.parseInt(args[1]);
                        } catch (NumberFormatException e) {
                            Message.sendMessage(p, "§cInvalid number!");
                            return (true);
                        }
                        // Zero and negatives are rejected before any player is changed.
                        if (amnt <= 0)
                        {
                            Message.sendMessage(p, "§c`§emax_health§c` §ccan't be smaller or equals to §e0!");
                            return (true);
                        }
                        // Only players online now are changed; players who join later get
                        // max_health from the config in onPlayerJoin.
                        for (Player t : Bukkit.getServer().getOnlinePlayers())
                            t.setMaxHealth(amnt);
                        // With heal_when_setmax on, every online player is also filled to the new
                        // maximum; for example, setMax 30 leaves each at 30/30.
                        if (main.getConfig().getBoolean("heal_when_setmax"))
                            for (Player t : Bukkit.getServer().getOnlinePlayers())
                                t.setHealth(amnt);

                        Message.sendMessage(p, "§c`§emax_health§c` §ehas been set to " + amnt);
                        // Saved so the new maximum outlasts reloads and restarts.
                        main.getConfig().set("max_health", amnt);
                        main.saveConfig();
                    }
                    else
                        Message.noPermission(p);
                    return (true);
            }
            // Healing someone else needs the separate heal.other node rather than heal.
            if (args[0].equalsIgnoreCase("Heal"))
            {
                if (p.hasPermission("mhealth.cmd.heal.other"))
                {
                    // Looks up an online player by name and gives null when none matches.
                    Player t = Bukkit.getServer().getPlayer(args[1]);
                    if (t == null)
                    {
                        Message.sendMessage(p, "§cCould not found §e" + args[1]);
                        return (true);
                    }

                    t.setFireTicks(0);
                    t.setFoodLevel(20); //Sets the food level to 20
                    t.setHealth(t.getMaxHealth()); //Heals player
                    Message.sendMessage(p, "§c`§e" + t.getName() + "§c` §esuccessfully healed!");
                }
                else
                    Message.noPermission(p);
                return (true);
            }
        }
        // The checks run in order (target online, number parses, above zero, not above the
        // target's max), and the first failure replies and stops.
        if (args.length == 3 && args[0].equalsIgnoreCase("setHealth"))
        {
            if (p.hasPermission("mhealth.cmd.sethealth"))
            {
                Player t = Bukkit.getServer().getPlayer(args[1]);
                if (t == null)
                {
                    Message.sendMessage(p, "§cCould not found §e" + args[1]);
                    return (true);
                }

                double amnt = 0;
                try
                {
                    amnt = Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {
                    Message.sendMessage(p, "§cInvalid number!");
                    return (true);
                }
                if (amnt <= 0)
                {
                    Message.sendMessage(p, "§c`§e" + t.getName() + "'s health§c` can't be smaller or equals to §e0!");
                    return (true);
                }
                // A value equal to the max is allowed; with max 20, setHealth <player> 20 succeeds
                // while 21 is refused.
                if (t.getMaxHealth() < amnt)
                {
                    Message.sendMessage(p, "§cCan't set the amount of the hearts more than the maximum of the hearts!");
                    return (true);
                }
                t.setHealth(amnt);
                Message.sendMessage(p, "§c`§e" + t.getName() + "'s health§c` §ehas been set to " + amnt + "§7/§e" + t.getMaxHealth());
            } else
                Message.noPermission(p);
            return (true);

        }
        // Returning false makes Bukkit show the command's registered usage text.
        return false;
    }
}
