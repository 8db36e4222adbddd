/*
 * On enable, writes the bundled config.yml if absent, binds the mhealth command and a listener,
 * then stores the registered Vault Permission provider publicly.
 */
package me.Noam52468.mHealth;

import net.milkbowl.vault.permission.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
    public Permission permission;

    @Override
    public void onEnable()
    {
        saveDefaultConfig();
        getCommand("mhealth").setExecutor(new Command_mHealth(this));
        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        permission = getServer().getServicesManager().getRegistration(Permission.class).getProvider();
    }
}
