/*
 * Checks the plug-in end to end: each test feeds console lines to a Server through run and
 * compares the exact text it prints. Before each test config.yml and teams.yml are deleted and a
 * new Server enables the plug-in afresh, which drops players and teams; pointsLastAcrossRestart
 * instead rebuilds the Server without deleting the files.
 */
package me.zalvovik.moneysmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Enables MoneySMP from its plugin.yml in the stand-in server and drives it by console lines. */
class MoneySMPTest {
    private static final File FOLDER = new File("target/server");
    private static final File CONFIG = new File(FOLDER, "plugins/MoneySMP/config.yml");
    private static final File TEAMS = new File(FOLDER, "plugins/MoneySMP/teams.yml");
    private static final String SCORES = "papi %moneysmp_red% %moneysmp_blue%";
    /**
     * Receives every line the server prints; run clears it first, so each call returns only the
     * output of its own lines.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void startAfresh() throws Exception {
        CONFIG.delete();
        TEAMS.delete();
        start();
    }

    private void start() throws Exception {
        server = new Server(getClass().getClassLoader(), FOLDER, new PrintStream(out, true));
    }

    private String run(String... lines) {
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString();
    }

    @Test
    void startWritesConfigAndLogsEnabled() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        // Attached before startAfresh, which runs here a second time after the @BeforeEach one,
        // because the plug-in logs while the Server constructor enables it; the flush is needed as
        // StreamHandler buffers its records.
        Logger.getLogger("MoneySMP").addHandler(handler);
        startAfresh();
        handler.flush();
        assertTrue(CONFIG.exists());
        assertTrue(log.toString().contains("MoneySMP enabled!"));
    }

    @Test
    void teamScoreAnswersPlayersOnTheFourTeamsOnly() {
        // Red is answered as red, purple is not one of the four teams, and the last line, sent
        // from the console, prints nothing.
        assertEquals("alice: Your team (red) has 0 points\nbob: You are not on a valid team!\n"
                        + "carol: You are not on a valid team!\n",
                run("team Red alice", "team purple carol", "as alice teamscore", "as bob teamscore", "as carol teamscore",
                        "teamscore"));
    }

    @Test
    void teamTopRanksHighestFirst() {
        run("teampoints set red 20", "teampoints set blue 10", "teampoints set green 30", "teampoints set orange 5");
        assertEquals("CONSOLE: --- Team Leaderboard ---\nCONSOLE: 1. green: 30\nCONSOLE: 2. red: 20\n"
                + "CONSOLE: 3. blue: 10\nCONSOLE: 4. orange: 5\n", run("teamtop"));
    }

    @Test
    void teamPointsChangesAndStoresPointsOrRejectsBadInput() throws Exception {
        // Traced: red set to 40, then RED adds 5 for 45; blue at 0 minus 7 stays 0; a missing
        // amount prints the usage, and an unknown team or a word as amount is refused.
        assertEquals("CONSOLE: Points updated.\n".repeat(3) + "CONSOLE: /teampoints <add|remove|set> <team> <amount>\n"
                        + "CONSOLE: Invalid team!\nCONSOLE: Invalid number.\n",
                run("teampoints set red 40", "teampoints add RED 5", "teampoints remove blue 7", "teampoints add red",
                        "teampoints add purple 5", "teampoints add red five"));
        assertEquals("teams:\n  red: 45\n  blue: 0\n", Files.readString(TEAMS.toPath()));
    }

    @Test
    void reloadPutsEditedConfigAndPointsInForce() throws Exception {
        run("team red alice", "team blue bob", "kill alice");
        Files.writeString(CONFIG.toPath(), "kill-rewards:\n  f: 7\ndeath-loss: 1\n");
        Files.writeString(TEAMS.toPath(), "teams:\n  red: 99\n");
        // Red's 99 from the edited file loses the new death-loss of 1, and blue gains the 7 of
        // tier f, the only tier left, so reload reread both files.
        assertEquals("CONSOLE: Config reloaded.\n98 7\n", run("moneysmp reload", "kill alice bob", SCORES));
    }

    @Test
    void tabCompletesActionsTeamsAndReload() {
        // The trailing space leaves an empty last argument, since Server splits with a limit of
        // -1.
        assertEquals("[add, remove, set]\n[red, blue, green, orange]\n[reload]\n[]\n",
                run("tab teampoints ", "tab teampoints add ", "tab moneysmp ", "tab moneysmp reload "));
    }

    @Test
    void deathCostsVictimsTeamAndKillPaysFirstMatchingTier() {
        // Traced after the sets: a death alone costs red 15, a further loss stops red at 0, and
        // bob gets 50 for killing alice, who holds tier permissions, but 10 for dave, who holds
        // none.
        run("team red alice", "team red carol", "team blue bob", "perm alice tier.a", "perm alice tier.s",
                "teampoints set red 20", "teampoints set blue 100");
        // A kill inside one team, a death with no killer, a kill by another team, a victim on no team.
        assertEquals("20 100\n5 100\n0 150\n0 160\n",
                run("kill alice carol", SCORES, "kill alice", SCORES, "kill alice bob", SCORES, "kill dave bob", SCORES));
    }

    @Test
    void placeholderFillsKnownTeamsInAnyCase() {
        run("teampoints set red 12");
        assertEquals("Red: 12, purple: %moneysmp_purple%\n", run("papi Red: %moneysmp_RED%, purple: %moneysmp_purple%"));
    }

    @Test
    void pointsLastAcrossRestart() throws Exception {
        run("teampoints set red 45");
        // Builds a new server without deleting teams.yml, so the 45 can only come back from the
        // file.
        start();
        assertEquals("45\n", run("papi %moneysmp_red%"));
    }
}
