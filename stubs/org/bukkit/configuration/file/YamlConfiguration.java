// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> values) {
        super(values);
    }

    /** An absent file gives an empty configuration; so does an unreadable one, the error printed. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (FileNotFoundException ex) {
            return new YamlConfiguration(Collections.emptyMap());
        } catch (IOException | RuntimeException ex) {
            System.err.println("Cannot load " + file + ": " + ex);
            return new YamlConfiguration(Collections.emptyMap());
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object values = new Yaml().load(reader);
        return new YamlConfiguration(values instanceof Map ? (Map<?, ?>) values : Collections.emptyMap());
    }
}
