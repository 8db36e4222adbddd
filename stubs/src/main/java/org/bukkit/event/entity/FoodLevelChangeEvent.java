// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event
{
    private int level;

    /**
     * No entity here, unlike Bukkit's getEntity.
     */
    public FoodLevelChangeEvent(int level)
    {
        this.level = level;
    }

    public int getFoodLevel()
    {
        return (level);
    }

    public void setFoodLevel(int level)
    {
        this.level = level;
    }
}
