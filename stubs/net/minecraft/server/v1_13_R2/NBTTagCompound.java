// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Integer> ints = new HashMap<>();

    public void setInt(String key, int value) {
        ints.put(key, value);
    }

    public int getInt(String key) {
        return ints.getOrDefault(key, 0);
    }
}
