// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

public class DataWatcherObject<T> {

    private final int index;
    private final DataWatcherSerializer<T> serializer;

    public DataWatcherObject(int index, DataWatcherSerializer<T> serializer) {
        this.index = index;
        this.serializer = serializer;
    }

    public int getIndex() {
        return index;
    }
}
