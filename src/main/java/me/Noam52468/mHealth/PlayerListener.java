/*
 * Applies configured health rules through three event handlers. When a survival player joins,
 * their maximum is set to max_health, their health can be set to a fixed value, and then any
 * matching permission-nodes entry overrides both. The other handlers, when their config flags are
 * on, keep hunger from changing and cancel fall damage for players.
 */
package me.Noam52468.mHealth;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener
{
    private Main main;

    public PlayerListener(Main main)
    {
        this.main = main;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        int maxHealth = main.getConfig().getInt("max_health");


        // Non-survival players keep their current maximum and health, and nothing below runs for
        // them.
        if (p.getGameMode() != GameMode.SURVIVAL)
            return;

        p.setMaxHealth(maxHealth);
        int heal = main.getConfig().getInt("heal_when_join_hearts");

        if (main.getConfig().getBoolean("heal_when_join")) {
            // If heal_when_join_hearts is above the new max, the config entry is reset to
            // max_health and saved, and the method returns before permission nodes are applied.
            // For example, with max 20 and hearts 30, an error is logged and 20 is stored.
            if (heal > p.getMaxHealth()) {
                Bukkit.getServer().getConsoleSender().sendMessage("§7[§emHealth§7] §4Error§7: §c`§eheal_when_join_hearts§c` can't be higher than the maximum health!");
                main.getConfig().set("heal_when_join_hearts", maxHealth);
                main.saveConfig();
                return;
            }
            p.setHealth(heal);
        }
        ConfigurationSection permissionsSection = main.getConfig().getConfigurationSection("permission-nodes");
        if (permissionsSection == null)
            return;
        // getKeys(false) gives only the direct keys, each checked as mhealth.<key>. Every match
        // sets both max and health, so the last matching key decides the result.
        for (String node : permissionsSection.getKeys(false))
            if (main.permission.has(p, "mhealth." + node))
            {
                int health = main.getConfig().getInt("permission-nodes." + node);
                p.setMaxHealth(health);
                p.setHealth(health);
            }
    }

    @EventHandler
    public void onPlayerFoodLevelChange(FoodLevelChangeEvent e)
    {
        if (main.getConfig().getBoolean("no_hunger"))
        {
            // The event is cancelled so the food level does not change.
            e.setFoodLevel(20);
            e.setCancelled(true);
        }
    }

    @EventHandler(priority= EventPriority.HIGH)
    public void onPlayerFallDamage(EntityDamageEvent e) {
        // Only fall damage to players is affected; HIGH priority runs after handlers at lower
        // priorities.
        if (e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL)
            if (main.getConfig().getBoolean("cancel_fall_damage"))
            {
                e.setCancelled(true);
            }
    }
}
