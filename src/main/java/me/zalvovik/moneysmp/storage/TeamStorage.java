/*
 * Keeps one in-memory YAML configuration of team points: the constructor loads it, callers read
 * and change it through getConfig, and save writes it back to the file.
 */
package me.zalvovik.moneysmp.storage;

import java.io.File;
import java.io.IOException;

import me.zalvovik.moneysmp.MoneySMP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps every team's points in teams.yml in the plugin's data folder; a missing file is an empty
 * store.
 */
public class TeamStorage {
    private final MoneySMP plugin;
    private final File file;
    private FileConfiguration config;

    public TeamStorage(MoneySMP plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "teams.yml");
        reload();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save teams.yml: " + e.getMessage());
        }
    }

    public void reload() {
        // Replaces the whole object, so changes made to a configuration fetched earlier through
        // getConfig are no longer saved by save.
        this.config = YamlConfiguration.loadConfiguration(file);
    }
}
