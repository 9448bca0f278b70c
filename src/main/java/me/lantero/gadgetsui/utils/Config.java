package me.lantero.gadgetsui.utils;

import java.io.File;

import me.lantero.gadgetsui.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's folder. The jar's copy is saved there when the file is absent.
 */
public class Config {

    private static Main plugin = Main.getPlugin(Main.class);

    private File file;
    private FileConfiguration config;

    public Config(String fileName) {
        this.file = new File(plugin.getDataFolder(), fileName);
        if (!this.file.exists()) {
            plugin.saveResource(fileName, false);
        }
        reloadConfig();
    }

    public FileConfiguration getConfig() {
        return this.config;
    }

    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }
}
