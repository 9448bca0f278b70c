package me.lantero.gadgetsui.utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class VectorUtils {

    /**
     * The unit vector a player looks along at the given angles, in degrees. Yaw 0 faces +z and
     * turns towards -x; a negative pitch looks up.
     */
    public static Vector createDirection(double yaw, double pitch) {
        return new Location(null, 0, 0, 0, (float) yaw, (float) pitch).getDirection();
    }

    /**
     * The player's look, turned by the offsets (degrees).
     */
    public static Vector getDirection(Player player, double yawOffset, double pitchOffset) {
        Location location = player.getLocation();
        return createDirection(location.getYaw() + yawOffset, location.getPitch() + pitchOffset);
    }
}
