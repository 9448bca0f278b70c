// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, version, main class, commands and permissions. */
public class PluginDescriptionFile {

    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        this.values = new Yaml().load(stream);
    }

    public String getName() {
        return (String) values.get("name");
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return (String) values.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = values.get("commands");
        return commands == null ? Collections.emptyMap() : (Map<String, Map<String, Object>>) commands;
    }

    /** The default of a declared permission (true, false, op, not op); "op" for any other. */
    public String getPermissionDefault(String permission) {
        Object permissions = values.get("permissions");
        Object declared = permissions instanceof Map ? ((Map<?, ?>) permissions).get(permission) : null;
        Object value = declared instanceof Map ? ((Map<?, ?>) declared).get("default") : null;
        return value == null ? "op" : value.toString();
    }
}
