// Bukkit stand-in.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection
{
    private Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map)
    {
        this.map = map;
    }

    private Object get(String path)
    {
        Object value = map;
        for (String key : path.split("\\."))
            value = ((Map<?, ?>) value).get(key);
        return (value);
    }

    public int getInt(String path)
    {
        return (((Number) get(path)).intValue());
    }

    public boolean getBoolean(String path)
    {
        return (Boolean.TRUE.equals(get(path)));
    }

    public void set(String path, Object value)
    {
        // Stores the dotted path as one key; Bukkit splits it into nested sections.
        map.put(path, value);
    }

    public ConfigurationSection getConfigurationSection(String path)
    {
        Object value = get(path);
        return (value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null);
    }

    public Set<String> getKeys(boolean deep)
    {
        return (map.keySet());
    }
}
