/*
 * Starts the plugin by writing the default config if it is missing, building a TeamStorage and
 * then a TeamManager over it, sending four commands to one shared Commands executor and listening
 * for player deaths. Other classes reach team data through this instance's getters, so storage and
 * manager are created before the executor and listener are registered.
 */
package me.zalvovik.moneysmp;

import me.zalvovik.moneysmp.command.Commands;
import me.zalvovik.moneysmp.listener.KillListener;
import me.zalvovik.moneysmp.manager.TeamManager;
import me.zalvovik.moneysmp.placeholder.MoneyPlaceholder;
import me.zalvovik.moneysmp.storage.TeamStorage;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneySMP extends JavaPlugin {
    private TeamStorage teamStorage;
    private TeamManager teamManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        this.teamStorage = new TeamStorage(this);
        this.teamManager = new TeamManager(this, teamStorage);

        Commands commands = new Commands(this);
        getCommand("teamscore").setExecutor(commands);
        getCommand("teamtop").setExecutor(commands);
        getCommand("teampoints").setExecutor(commands);
        getCommand("moneysmp").setExecutor(commands);

        getServer().getPluginManager().registerEvents(new KillListener(this), this);

        // The placeholder class extends a PlaceholderAPI type, so it is only built when that
        // plugin is loaded.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new MoneyPlaceholder(this).register();
        }

        getLogger().info("MoneySMP enabled!");
    }

    /**
     * Rereads the plugin config first and then the team storage.
     */
    public void reloadPlugin() {
        this.reloadConfig();
        teamStorage.reload();
    }

    public TeamManager getTeamManager() { 
        return teamManager; 
    }

    public TeamStorage getTeamStorage() { 
        return teamStorage;
    }
}
