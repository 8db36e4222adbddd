// Bukkit stand-in.
package org.bukkit.plugin;

/**
 * An interface in this stub, whereas Bukkit declares a class.
 */
public interface RegisteredServiceProvider<T>
{
    T getProvider();
}
