// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;

/** An entity's synced values by index, such as the shown skin parts. */
public class DataWatcher {

    private final Map<Integer, Object> values = new HashMap<>();

    public <T> void set(DataWatcherObject<T> key, T value) {
        values.put(key.getIndex(), value);
    }
}
