// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.Callable;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin
{
    private Path configFile;
    private Map<String, Object> values;

    public final void init(File dataFolder)
    {
        configFile = new File(dataFolder, "config.yml").toPath();
    }

    public Server getServer()
    {
        return (Bukkit.getServer());
    }

    public PluginCommand getCommand(String name)
    {
        return (getServer().getPluginCommand(name));
    }

    public ConfigurationSection getConfig()
    {
        if (values == null)
            reloadConfig();
        return (new ConfigurationSection(values));
    }

    public void reloadConfig()
    {
        // Replaces values with the file alone; Bukkit also sets the jar's config.yml as defaults.
        values = new Yaml().load(io(() -> new String(Files.readAllBytes(configFile), "UTF-8")));
    }

    public void saveConfig()
    {
        // I/O errors throw here; Bukkit's saveConfig logs them.
        io(() -> Files.write(configFile, new Yaml().dump(values).getBytes("UTF-8")));
    }

    public void saveDefaultConfig()
    {
        if (!Files.exists(configFile))
            io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml")));
    }

    private static <T> T io(Callable<T> action)
    {
        try
        {
            return (action.call());
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
