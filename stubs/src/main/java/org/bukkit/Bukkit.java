// Bukkit stand-in.
package org.bukkit;

public final class Bukkit
{
    /**
     * Each new Server overwrites this; Bukkit.setServer throws on a second.
     */
    static Server server;

    public static Server getServer()
    {
        return (server);
    }
}
