// Stand-in for the Minecraft server's API.
package org.bukkit.scoreboard;

public class Team {
    private final Scoreboard scoreboard;
    private final String name;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() { return name; }

    public void addEntry(String entry) { scoreboard.entryTeams.put(entry, this); }
}
