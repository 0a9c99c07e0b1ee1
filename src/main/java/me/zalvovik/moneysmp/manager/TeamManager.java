/*
 * Keeps team points in TeamStorage's config under "teams.<name>" keys for four fixed lowercase
 * teams, and maps a player to a team through the main scoreboard. Every write goes through
 * setPoints, which saves storage at once, and add and remove read the current value first.
 * Rankings are rebuilt from storage on each call.
 */
package me.zalvovik.moneysmp.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zalvovik.moneysmp.MoneySMP;
import me.zalvovik.moneysmp.storage.TeamStorage;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class TeamManager {
    private final MoneySMP plugin;
    private final TeamStorage storage;
    private final List<String> validTeams = Arrays.asList("red", "blue", "green", "orange");

    public TeamManager(MoneySMP plugin, TeamStorage storage) {
        this.plugin = plugin;
        this.storage = storage;
    }

    /**
     * Looks the player up by name on the main scoreboard. The team name is lower-cased, so a
     * scoreboard team "Red" counts as red.
     */
    public String getPlayerTeam(Player player) {
        Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
        Team team = board.getEntryTeam(player.getName());
        if (team == null) return null;
        String name = team.getName().toLowerCase();
        return validTeams.contains(name) ? name : null;
    }

    public int getPoints(String team) {
        // A team with no stored key reads as 0.
        return storage.getConfig().getInt("teams." + team.toLowerCase(), 0);
    }

    public void addPoints(String team, int amount) {
        setPoints(team, getPoints(team) + amount);
    }

    public void removePoints(String team, int amount) {
        // Floors at zero: a team with 10 points losing 15 stores 0, not -5.
        setPoints(team, Math.max(0, getPoints(team) - amount));
    }

    public void setPoints(String team, int amount) {
        storage.getConfig().set("teams." + team.toLowerCase(), amount);
        // Saves after every single change, so a kill that costs one team and rewards another saves
        // twice.
        storage.save();
    }

    public Map<String, Integer> getTopTeams() {
        Map<String, Integer> scores = new HashMap<>();
        for (String t : validTeams) scores.put(t, getPoints(t));
        List<Map.Entry<String, Integer>> list = new ArrayList<>(scores.entrySet());
        // Sorts descending by points, e.g. red 30 and blue 50 give blue then red, and the
        // LinkedHashMap below keeps that order.
        list.sort(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()));
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : list) result.put(entry.getKey(), entry.getValue());
        return result;
    }

    public List<String> getValidTeams() {
        return validTeams;
    }
}
