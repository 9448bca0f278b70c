// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** A scheduled task: it next runs at tick nextRun, then every period ticks (once for 0). */
public class BukkitTask {

    final JavaPlugin plugin;
    final Runnable task;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(JavaPlugin plugin, Runnable task, long nextRun, long period) {
        this.plugin = plugin;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
