// Stand-in for the Minecraft server: loads one plug-in jar the way a server does, with a plug-in named
// PlaceholderAPI already loaded, and runs the console lines that README.md lists.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import me.clip.placeholderapi.PlaceholderAPI;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = message -> tell("CONSOLE", message);
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(ClassLoader loader, File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        // Puts an empty object under the name PlaceholderAPI, so getPlugin finds it though no such
        // plug-in runs; a Bukkit server lists only plug-ins it has loaded.
        pluginManager.plugins.put("PlaceholderAPI", new Plugin() {});
        plugin = JavaPlugin.enable(loader, new File(folder, "plugins"));
    }

    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Server server = new Server(loader, new File("."), System.out);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try {
                server.run(in.nextLine());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void run(String line) {
        String[] words = line.split(" ", -1);
        switch (words[0]) {
            // registerNewTeam here returns the existing team for a repeated name, so several
            // players can join one team; Bukkit's registerNewTeam throws IllegalArgumentException
            // when the name is taken.
            case "team" -> scoreboardManager.getMainScoreboard().registerNewTeam(words[1]).addEntry(words[2]);
            case "perm" -> player(words[1]).permissions.add(words[2]);
            case "kill" -> {
                Player victim = player(words[1]);
                victim.killer = words.length > 2 ? player(words[2]) : null;
                pluginManager.callEvent(new PlayerDeathEvent(victim));
            }
            case "as" -> command(player(words[1]), words, 2, false);
            case "tab" -> command(console, words, 1, true);
            case "papi" -> out.println(PlaceholderAPI.setPlaceholders(null, line.substring(5)));
            default -> command(console, words, 0, false);
        }
    }

    private void command(CommandSender sender, String[] words, int at, boolean tab) {
        Command command = plugin.getCommand(words[at].toLowerCase());
        String[] args = Arrays.copyOfRange(words, at + 1, words.length);
        if (command == null) out.println("Unknown command: " + words[at]);
        else if (tab) out.println(command.tabComplete(sender, words[at], args));
        else command.execute(sender, words[at], args);
    }

    private Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public void tell(String receiver, Component message) {
        out.println(receiver + ": " + PlainTextComponentSerializer.plainText().serialize(message));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
}
