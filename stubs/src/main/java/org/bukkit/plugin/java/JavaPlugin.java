// Stand-in for the Minecraft server's API: a plug-in, created and enabled from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    @SuppressWarnings("unchecked")
    public static JavaPlugin enable(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.dataFolder = new File(pluginsFolder, name);
        // Messages go to the JDK logger named after the plug-in, so a handler added to that logger
        // sees them; Bukkit gives each plug-in a PluginLogger that prefixes messages with the
        // plug-in's name.
        plugin.logger = Logger.getLogger(name);
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((command, keys) -> plugin.commands.put(command, new Command(command, keys.get("usage"))));
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() { }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
    public Command getCommand(String name) { return commands.get(name); }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return logger; }
    public File getDataFolder() { return dataFolder; }
}
