// Stand-in for the Minecraft server's API: teams by name, and the team of each entry (a player's name).
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Team> teams = new HashMap<>();
    final Map<String, Team> entryTeams = new HashMap<>();

    public Team getEntryTeam(String entry) { return entryTeams.get(entry); }
    public Team registerNewTeam(String name) { return teams.computeIfAbsent(name, key -> new Team(this, key)); }
}
