// Bukkit stand-in.
package org.bukkit.entity;

import java.util.Collection;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender
{
    private String name;
    private GameMode gameMode;
    private Collection<String> permissions;
    private double health = 20, maxHealth = 20;
    private int foodLevel = 20, fireTicks;

    public Player(String name, GameMode gameMode, Collection<String> permissions)
    {
        this.name = name;
        this.gameMode = gameMode;
        this.permissions = permissions;
    }

    public String getName()
    {
        return (name);
    }

    /**
     * Exact membership in the join list; Bukkit also applies operator status, defaults and child
     * nodes.
     */
    public boolean hasPermission(String name)
    {
        return (permissions.contains(name));
    }

    public GameMode getGameMode()
    {
        return (gameMode);
    }

    public double getHealth()
    {
        return (health);
    }

    public void setHealth(double health)
    {
        if (health < 0 || health > maxHealth)
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        this.health = health;
    }

    public double getMaxHealth()
    {
        return (maxHealth);
    }

    public void setMaxHealth(double health)
    {
        maxHealth = health;
        this.health = Math.min(this.health, health);
    }

    public void setFireTicks(int ticks)
    {
        fireTicks = ticks;
    }

    public int getFoodLevel()
    {
        return (foodLevel);
    }

    public void setFoodLevel(int value)
    {
        foodLevel = value;
    }

    public String toString()
    {
        return (name + " health " + health + "/" + maxHealth + " food " + foodLevel + " fire " + fireTicks);
    }

    public void sendMessage(String message)
    {
        // Prints to stdout with a name prefix instead of sending to the client.
        System.out.println("[" + name + "] " + message);
    }
}
