package me.lantero.gadgetsui.utils;

import me.lantero.gadgetsui.Main;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class TimerUtils {

    private static Main plugin = Main.getPlugin(Main.class);

    /**
     * Schedule a new repeating task (easier access for schedulers)
     *
     * @param runnable The runnable of the scheduler
     * @param delay    The delay before first execution (0 = no delay)
     * @param period   The period between executions
     */
    public static void scheduleRepeatingTask(final BukkitRunnable runnable, int delay, int period) {
        // Delay and period are in server ticks, 20 per second. Both task kinds run on the main
        // server thread.
        runnable.runTaskTimer(plugin, delay, period);
    }

    public static void scheduleDelayedTask(final Runnable runnable, int delay) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, runnable, delay);
    }
}
