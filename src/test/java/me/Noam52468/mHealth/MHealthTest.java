/*
 * Drives the plug-in through Server.run console lines and matches the output, since run prints
 * every player's health, maximum, food and fire ticks after each line. Each test gets a fresh
 * temporary plugins folder with stdout captured, and Admin joins holding the reload permission
 * that edit needs. check clears the capture before every line, so its pattern sees only the last
 * line's output.
 */
package me.Noam52468.mHealth;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// Plays console lines on the stand-in server, as the start command does.
public class MHealthTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ByteArrayOutputStream console = new ByteArrayOutputStream();
    private Server server;
    private Path config;

    @Before
    public void start() throws Exception
    {
        System.setOut(new PrintStream(console));
        server = new Server(folder.getRoot());
        // Server names the data folder after plugin.yml's name, assumed to be mHealth.
        config = folder.getRoot().toPath().resolve("mHealth/config.yml");
        server.run("join Admin creative mhealth.cmd.reload");
    }

    // What the last line printed must match the pattern.
    private void check(String pattern, String... lines)
    {
        for (String line : lines)
        {
            console.reset();
            server.run(line);
        }
        // (?s) lets dots cross line breaks, so a pattern can span several lines.
        assertTrue(console.toString().matches("(?s).*" + pattern + ".*"));
    }

    private static String text(Path file) throws IOException
    {
        return (new String(Files.readAllBytes(file)));
    }

    private void edit(String from, String to) throws IOException
    {
        // Plain text replacement: an absent from leaves the file unchanged and raises nothing.
        Files.write(config, text(config).replace(from, to).getBytes());
        server.run("Admin /mh reload");
    }

    @Test
    public void help()
    {
        check("setHealth <player> <health>'", "join Alice survival", "Alice /mhealth");
        check("reload'", "Alice /mh");
        check("Only player", "/mh");
    }

    @Test
    public void reload() throws IOException
    {
        edit("max_health: 20", "max_health: 30");
        check("Bob health 20.0/30.0", "join Bob survival");
        assertTrue(text(config).contains("max_health: 30"));
    }

    @Test
    public void healSelfAndOther()
    {
        // Bob lacks mhealth.cmd.heal, so he keeps fall 5 (20 to 15), hunger (food 19) and fire 9,
        // while Alice's heal restores her fully.
        check("Healed!\nAdmin.*Alice health 20.0/20.0 food 20 fire 0\nBob health 15.0/20.0 food 19 fire 9", "join Alice survival mhealth.cmd.heal",
                "join Bob survival mhealth.cmd.heal.other", "fall Alice 5", "burn Alice 9", "hunger Alice", "fall Bob 5", "burn Bob 9",
                "hunger Bob", "Bob /mh heal", "Alice /mh heal");
        // Lower-case bob resolves because Server looks players up ignoring case.
        check("Bob health 20.0/20.0 food 20 fire 0", "Bob /mh heal bob");
    }

    @Test
    public void setMax() throws IOException
    {
        // Neither 10.5 nor 0 changes Bob; 30 lifts his health and maximum and is saved as 30.0.
        check("Bob health 15.0/20.0", "join Alice survival mhealth.cmd.setmax", "join Bob creative", "fall Bob 5", "Alice /mh setMax 10.5");
        check("Bob health 15.0/20.0", "Alice /mh setMax 0");
        check("Bob health 30.0/30.0", "Alice /mh setMax 30");
        assertTrue(text(config).contains("max_health: 30.0"));
    }

    @Test
    public void setHealth()
    {
        check("Bob health 5.0", "join Alice survival mhealth.cmd.sethealth", "join Bob survival", "Alice /mh setHealth Bob 5");
        check("Bob health 20.0", "Alice /mh setHealth Bob 20");
        for (String refused : new String[] {"Bob 21", "Bob 0", "Bob x", "Zed 3"})
            check("Alice] .*Bob health 20.0", "Alice /mh setHealth " + refused);
    }

    @Test
    public void joinRules() throws IOException
    {
        // Hearts 15 under max 30 gives survival joiners 15.0/30.0 but not creative ones; hearts 50
        // is reported, rewritten to 30, and Bob keeps 20.0.
        edit("max_health: 20", "max_health: 30");
        edit("hearts: 20", "hearts: 15");
        check("Alice health 15.0/30.0", "join Alice survival");
        check("Cat health 20.0/20.0", "join Cat creative");
        edit("hearts: 15", "hearts: 50");
        check("can't be higher.*Bob health 20.0/30.0", "join Bob survival");
        assertTrue(text(config).contains("hearts: 30"));
    }

    @Test
    public void permissionNode()
    {
        check("Vic health 40.0/40.0", "join Vic survival mhealth.vip");
    }

    @Test
    public void noHungerAndNoFallDamage() throws IOException
    {
        // Defaults let hunger and falls apply; with both flags true they change nothing, yet fire
        // damage stays uncancelled.
        check("Bob health 15.0/20.0 food 19", "join Bob survival", "hunger Bob", "fall Bob 5");
        edit("hunger: false", "hunger: true");
        edit("damage: false", "damage: true");
        check("Bob health 15.0/20.0 food 19", "hunger Bob", "fall Bob 5");
        EntityDamageEvent fire = new EntityDamageEvent(server.getPlayer("Bob"), EntityDamageEvent.DamageCause.FIRE);
        server.getPluginManager().callEvent(fire);
        assertFalse(fire.isCancelled());
    }
}
