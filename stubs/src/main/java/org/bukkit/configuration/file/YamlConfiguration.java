// Stand-in for the Minecraft server's API: a configuration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> root = new Yaml().load(reader);
            if (root != null) config.root = root;
        } catch (IOException e) {
            // Read failures throw here; Bukkit's loadConfiguration logs them and returns an empty
            // configuration.
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
