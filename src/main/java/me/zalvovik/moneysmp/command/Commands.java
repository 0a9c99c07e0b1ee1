/*
 * Handles four commands through one executor and chooses the branch by the command's registered
 * name, not the typed label, so aliases reach the same branch. teamscore and teamtop read points
 * through TeamManager, teampoints changes them, and "moneysmp reload" rereads config and storage.
 * Tab completion offers actions and team names for teampoints and "reload" for moneysmp. Returning
 * false asks Bukkit to show the command's usage, while true means the command was handled.
 */
package me.zalvovik.moneysmp.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zalvovik.moneysmp.MoneySMP;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Commands implements CommandExecutor, TabCompleter {
    private final MoneySMP plugin;

    public Commands(MoneySMP plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (command.getName().equalsIgnoreCase("teamscore")) {
            // A sender that is not a player, such as the console, gets no reply, but the command
            // still counts as handled.
            if (sender instanceof Player player) {
                String team = plugin.getTeamManager().getPlayerTeam(player);
                // Null means the player is on no scoreboard team, or on one outside the four fixed
                // team names.
                if (team == null) {
                    sender.sendMessage(Component.text("You are not on a valid team!", NamedTextColor.RED));
                    return true;
                }
                int points = plugin.getTeamManager().getPoints(team);
                sender.sendMessage(Component.text("Your team (", NamedTextColor.GRAY)
                        .append(Component.text(team, NamedTextColor.GOLD))
                        .append(Component.text(") has ", NamedTextColor.GRAY))
                        .append(Component.text(points + " points", NamedTextColor.GREEN)));
            }
            return true;
        }

        if (command.getName().equalsIgnoreCase("teamtop")) {
            sender.sendMessage(Component.text("--- Team Leaderboard ---", NamedTextColor.YELLOW));
            // getTopTeams returns teams in descending score order, so i is the rank. Tied teams
            // come out in hash map iteration order, not list order.
            int i = 1;
            for (Map.Entry<String, Integer> entry : plugin.getTeamManager().getTopTeams().entrySet()) {
                sender.sendMessage(Component.text(i + ". ", NamedTextColor.GRAY)
                        .append(Component.text(entry.getKey(), NamedTextColor.GOLD))
                        .append(Component.text(": " + entry.getValue(), NamedTextColor.WHITE)));
                i++;
            }
            return true;
        }

        if (command.getName().equalsIgnoreCase("teampoints")) {
            // Needs an action, a team and an amount, e.g. "/teampoints add red 50". Fewer
            // arguments show the usage, and extra ones are ignored.
            if (args.length < 3) return false;
            String action = args[0];
            // Lower-cased so "Red" matches the lowercase team list and storage keys.
            String team = args[1].toLowerCase();
            if (!plugin.getTeamManager().getValidTeams().contains(team)) {
                sender.sendMessage(Component.text("Invalid team!", NamedTextColor.RED));
                return true;
            }
            try {
                // The amount is parsed before the action is checked, so "/teampoints foo red ten"
                // answers "Invalid number." instead of the usage. Negative amounts parse too:
                // removePoints floors the result at zero, but addPoints and setPoints do not.
                int amount = Integer.parseInt(args[2]);
                // An action other than add, remove or set changes nothing and shows the usage.
                if (action.equalsIgnoreCase("add")) plugin.getTeamManager().addPoints(team, amount);
                else if (action.equalsIgnoreCase("remove")) plugin.getTeamManager().removePoints(team, amount);
                else if (action.equalsIgnoreCase("set")) plugin.getTeamManager().setPoints(team, amount);
                else return false;
                
                sender.sendMessage(Component.text("Points updated.", NamedTextColor.GREEN));
            } catch (NumberFormatException e) {
                sender.sendMessage(Component.text("Invalid number.", NamedTextColor.RED));
            }
            return true;
        }

        if (command.getName().equalsIgnoreCase("moneysmp")) {
            // Any other argument, or none at all, does nothing and sends no reply.
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                plugin.reloadPlugin();
                sender.sendMessage(Component.text("Config reloaded.", NamedTextColor.GREEN));
            }
            return true;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        List<String> list = new ArrayList<>();
        if (command.getName().equalsIgnoreCase("teampoints")) {
            // Full lists are returned without filtering by what has been typed so far.
            if (args.length == 1) list.addAll(List.of("add", "remove", "set"));
            if (args.length == 2) list.addAll(plugin.getTeamManager().getValidTeams());
        } else if (command.getName().equalsIgnoreCase("moneysmp") && args.length == 1) {
            list.add("reload");
        }
        return list;
    }
}
