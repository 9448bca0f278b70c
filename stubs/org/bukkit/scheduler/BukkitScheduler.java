// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs tasks on the server's ticks. A task scheduled during tick t with a delay of d runs at tick
 * t + d, and at the next tick for a delay of 0.
 */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int taskCount;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
        return ++taskCount;
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void cancelTasks(JavaPlugin plugin) {
        for (BukkitTask task : tasks) {
            if (task.plugin == plugin)
                task.cancel();
        }
    }

    /** Moves on to the next tick and runs the tasks due then. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick)
                continue;
            try {
                task.task.run();
            } catch (RuntimeException ex) {
                Bukkit.getConsoleSender().sendMessage("A task of " + task.plugin.getDescription().getName() + " failed: " + ex);
                ex.printStackTrace();
            }
            if (task.period > 0)
                task.nextRun += task.period;
            else
                task.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
