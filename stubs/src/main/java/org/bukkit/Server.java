// Bukkit server stand-in: loads the plug-in from plugin.yml, played from the console.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private PluginManager pluginManager = new PluginManager();
    private ServicesManager servicesManager = new ServicesManager();
    private CommandSender console = System.out::println;

    public Server(File pluginsFolder) throws ReflectiveOperationException
    {
        // Set first, since the plug-in's getServer and getCommand read it during onEnable.
        Bukkit.server = this;
        servicesManager.register(Permission.class, new Permission());
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((name, keys) ->
        {
            PluginCommand command = new PluginCommand();
            commands.put(name, command);
            keys.get("aliases").forEach(alias -> commands.put(alias, command));
        });
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException
    {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); )
            server.run(line);
    }

    /**
     * Text after the first slash runs as a command, from the console if the slash leads, else from
     * the player named first; errors are printed, then every player's status.
     */
    public void run(String line)
    {
        String[] words = line.split(" ");
        int slash = line.indexOf('/');
        try
        {
            if (slash >= 0)
            {
                String[] args = line.substring(slash + 1).split(" ");
                PluginCommand command = Objects.requireNonNull(getPluginCommand(args[0]), "unknown command");
                CommandSender sender = slash == 0 ? console : player(words[0]);
                // A false result echoes /label to the sender, where Bukkit sends the command's
                // usage text.
                if (!command.getExecutor().onCommand(sender, command, args[0], Arrays.copyOfRange(args, 1, args.length)))
                    sender.sendMessage("/" + args[0]);
            }
            else if (words[0].equals("join"))
            {
                Player p = new Player(words[1], GameMode.valueOf(words[2].toUpperCase()), Arrays.asList(words).subList(3, words.length));
                players.put(words[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
            }
            else if (words[0].equals("burn"))
                player(words[1]).setFireTicks(Integer.parseInt(words[2]));
            else if (words[0].equals("fall"))
            {
                Player p = player(words[1]);
                EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL);
                pluginManager.callEvent(event);
                if (!event.isCancelled())
                    p.setHealth(Math.max(0, p.getHealth() - Double.parseDouble(words[2])));
            }
            else if (words[0].equals("hunger"))
            {
                Player p = player(words[1]);
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(p.getFoodLevel() - 1);
                pluginManager.callEvent(event);
                if (!event.isCancelled())
                    p.setFoodLevel(event.getFoodLevel());
            }
            else
                throw new IllegalArgumentException("unknown line");
        }
        catch (RuntimeException e)
        {
            console.sendMessage("Can't run '" + line + "': " + e.getMessage());
        }
        for (Player p : players.values())
            console.sendMessage(p.toString());
    }

    private Player player(String name)
    {
        return (Objects.requireNonNull(getPlayer(name), "nobody is named " + name));
    }

    public Collection<? extends Player> getOnlinePlayers()
    {
        return (players.values());
    }

    /**
     * Exact match ignoring case, unlike CraftBukkit, which also accepts a name prefix.
     */
    public Player getPlayer(String name)
    {
        return (players.get(name));
    }

    public CommandSender getConsoleSender()
    {
        return (console);
    }

    public PluginManager getPluginManager()
    {
        return (pluginManager);
    }

    public ServicesManager getServicesManager()
    {
        return (servicesManager);
    }

    public PluginCommand getPluginCommand(String name)
    {
        return (commands.get(name));
    }
}
