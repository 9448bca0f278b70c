package me.lantero.gadgetsui.utils;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.reflections.Reflections;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class SoundUtils {

    private static Main plugin = Main.getPlugin(Main.class);

    public enum Volume {
        /**
         * Minecraft treats volume above 1 as a longer hearing range, not a louder sound, so HIGH
         * reaches about twice as far as MEDIUM.
         */
        HIGH(2),
        MEDIUM(1),
        LOW(0.5f);

        private float volume;

        Volume(float volume) {
            this.volume = volume;
        }

        public float getVolume() {
            return volume;
        }
    }

    public enum Pitch {
        /**
         * The client limits pitch to the 0.5–2 range, so LOW and HIGH are its two ends and MEDIUM
         * is normal pitch.
         */
        HIGH(2),
        MEDIUM(1),
        LOW(0.5f);

        private float pitch;

        Pitch(float pitch) {
            this.pitch = pitch;
        }

        public float getPitch() {
            return pitch;
        }
    }

    /**
     * This method allows you to play sound to a player
     *
     * @param player The player you want to play the sound to
     * @param sound  The sound you want your player to play
     * @param volume The volume of the sound (high, medium, low)
     * @param pitch  The pitch of the sound (high, medium, low)
     */
    public static void playSound(Player player, ReflectedSound sound, Volume volume, Pitch pitch) {
        // Only this player hears the sound. Legacy servers use the 1.8 name or the 1.9–1.12 name,
        // and newer servers use getSound.
        float vol = volume.getVolume();
        float pich = pitch.getPitch();
        Location location = player.getLocation();
        if (plugin.isLegacy()) {
            //If version is 1.8
            if (Reflections.isVersion(8)) {
                //Play the 1.8 sound
                player.playSound(location, sound.getLegacy1_8(), vol, pich);
            } else {
                //Play the 1.9+ sound
                player.playSound(location, sound.getLegacy1_9(), vol, pich);
            }
        } else {
            //Play sound for 1.13+
            player.playSound(location, sound.getSound(), vol, pich);
        }
    }

    /**
     * This method allows you to play sound at a given location
     *
     * @param location The location you want to play the sound at
     * @param sound    The sound you want your player to play
     * @param volume   The volume of the sound (high, medium, low)
     * @param pitch    The pitch of the sound (high, medium, low)
     */
    public static void playSound(Location location, ReflectedSound sound, Volume volume, Pitch pitch) {
        // Played in the world, so every player near the location hears it. The same version split
        // applies as for the per-player method.
        float vol = volume.getVolume();
        float pich = pitch.getPitch();
        World world = location.getWorld();
        if (plugin.isLegacy()) {
            //If version is 1.8
            if (Reflections.isVersion(8)) {
                //Play the 1.8 sound
                world.playSound(location, sound.getLegacy1_8(), vol, pich);
            } else {
                //Play the 1.9+ sound
                world.playSound(location, sound.getLegacy1_9(), vol, pich);
            }
        } else {
            //Play sound for 1.13+
            world.playSound(location, sound.getSound(), vol, pich);
        }
    }
}
