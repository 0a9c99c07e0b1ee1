/*
 * Shows each team's points to PlaceholderAPI under the "moneysmp" identifier, so the parameter
 * "red" in any case returns that team's score as text. Any other parameter returns null, which
 * PlaceholderAPI leaves unresolved, and the player argument is ignored.
 */
package me.zalvovik.moneysmp.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.zalvovik.moneysmp.MoneySMP;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class MoneyPlaceholder extends PlaceholderExpansion {
    private final MoneySMP plugin;

    public MoneyPlaceholder(MoneySMP plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() {
        return "moneysmp";
    }

    @Override
    public @NotNull String getAuthor() {
        return "serverdev"; 
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0";
    }

    @Override
    public boolean persist() {
        // Keeps the expansion registered when PlaceholderAPI reloads.
        return true;
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        if (plugin.getTeamManager().getValidTeams().contains(params.toLowerCase())) {
            return String.valueOf(plugin.getTeamManager().getPoints(params.toLowerCase()));
        }

        return null;
    }
}
