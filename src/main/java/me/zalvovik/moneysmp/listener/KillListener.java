/*
 * On each player death, takes death-loss points (default 15) from the victim's team and gives the
 * killer's team a reward picked by the victim's tier permission. Either side may be missing. A
 * death with no player killer only costs the victim's team, and a teamless victim killed by a team
 * player still rewards the killer's team.
 */
package me.zalvovik.moneysmp.listener;

import me.zalvovik.moneysmp.MoneySMP;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillListener implements Listener {
    private final MoneySMP plugin;

    public KillListener(MoneySMP plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        String victimTeam = plugin.getTeamManager().getPlayerTeam(victim);
        String killerTeam = (killer != null) ? plugin.getTeamManager().getPlayerTeam(killer) : null;

        // Kills within the same team change no points
        if (killerTeam != null && killerTeam.equals(victimTeam)) {
            return;
        }

        if (victimTeam != null) {
            int loss = plugin.getConfig().getInt("death-loss", 15);
            plugin.getTeamManager().removePoints(victimTeam, loss);
        }

        if (killerTeam != null) {
            int reward = getReward(victim);
            plugin.getTeamManager().addPoints(killerTeam, reward);
        }
    }

    /**
     * Checks tiers from s down to c and returns the first match, so a player holding both tier.a
     * and tier.c gives the a reward. Only the f lookup passes its own fallback of 10.
     */
    private int getReward(Player victim) {
        if (victim.hasPermission("tier.s")) return plugin.getConfig().getInt("kill-rewards.s");
        if (victim.hasPermission("tier.a")) return plugin.getConfig().getInt("kill-rewards.a");
        if (victim.hasPermission("tier.b")) return plugin.getConfig().getInt("kill-rewards.b");
        if (victim.hasPermission("tier.c")) return plugin.getConfig().getInt("kill-rewards.c");
        return plugin.getConfig().getInt("kill-rewards.f", 10);
    }
}
