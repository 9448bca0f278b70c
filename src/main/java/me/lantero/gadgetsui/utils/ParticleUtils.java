package me.lantero.gadgetsui.utils;

import java.lang.reflect.Constructor;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.Reflections;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.util.Vector;

public class ParticleUtils {

    private static Main plugin = Main.getPlugin(Main.class);

    /**
     * Create a particle
     *
     * @param location The location you want to spawn the particle
     * @param particle Particle#name()
     * @param offsetX  Offset X
     * @param offsetY  Offset Y
     * @param offsetZ  Offset Z
     * @param speed    The particle speed
     * @param amount   Amount of particles
     */
    public static void spawnParticle(Location location, String particle, double offsetX, double offsetY, double offsetZ, double speed, int amount) {
        // The particle name must be an EnumParticle field on legacy servers and a Particle
        // constant otherwise. On newer servers Particle.valueOf throws IllegalArgumentException
        // for an unknown name.
        if (plugin.isLegacy()) { //Legacy support through packets
            try {
                Object enumParticle = Reflections.getField(Reflections.getNMSClass("EnumParticle"), particle);
                Constructor<?> packetPlayOutWorldParticlesConstructor = Reflections.getNMSClass("PacketPlayOutWorldParticles").getDeclaredConstructors()[1];

                Object packetPlayOutWorldParticles = packetPlayOutWorldParticlesConstructor.newInstance(enumParticle,
                        true,
                        (float) location.getX(),
                        (float) location.getY(),
                        (float) location.getZ(),
                        (float) offsetX,
                        (float) offsetY,
                        (float) offsetZ,
                        (float) speed,
                        amount,
                        null);
                Reflections.sendPacket(packetPlayOutWorldParticles);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else { //1.13+ support
            Particle p = Particle.valueOf(particle);
            // Redstone dust is always red, of size 1.
            if (p == Particle.REDSTONE) { //This particle gets Particle.DustOptions
                location.getWorld().spawnParticle(p, location, amount, offsetX, offsetY, offsetZ, speed, new Particle.DustOptions(Color.RED, 1));
            } else {
                location.getWorld().spawnParticle(p, location, amount, offsetX, offsetY, offsetZ, speed);
            }
        }
    }

    /**
     * @param location The location you want to spawn the colored particle
     * @param r        Red (0 - 255)
     * @param g        Green (0 - 255)
     * @param b        Blue (0 - 255)
     */
    public static void spawnColoredParticle(Location location, int r, int g, int b) {
        if (plugin.isLegacy()) {
            spawnParticle(location, "REDSTONE", (-1 + (r / 255D)) * -1, g / 255D, b / 255D, 1, 0);
        } else {
            // One particle of size 1 with no offset or speed. Each of r, g and b must be 0–255, or
            // Color.fromRGB throws IllegalArgumentException.
            location.getWorld().spawnParticle(Particle.REDSTONE, location, 1, 0, 0, 0, 0, new Particle.DustOptions(Color.fromRGB(r, g, b), 1));
        }
    }

    /**
     * @param location     Location
     * @param particle     Particle#name()
     * @param radius       Helix radius
     * @param height       Height of the helix
     * @param heightJumps  Y step between particles
     */
    public static void spawnHelix(Location location, String particle, double radius, double height, double heightJumps) {
        Location cloned = location.clone();
        for (double y = 0; y < height; y += heightJumps) {
            // y is both the height and the angle in radians, so the helix makes one turn every 2π
            // ≈ 6.28 blocks. Height 2 with jumps of 0.5 spawns 4 particles, at y 0, 0.5, 1 and
            // 1.5. heightJumps must be positive or the loop never ends.
            double x = radius * Math.cos(y);
            double z = radius * Math.sin(y);

            spawnParticle(cloned.add(x, y, z), particle, 0, 0, 0, 0, 1);
            // Location.add changes the location in place, so the copy is reset before the next
            // point.
            cloned = location.clone();
        }
    }

    /**
     * Create a line of particles between 2 locations
     * For a colored line use ParticleUtils#createColoredLine
     */
    public static void createLine(Location from, Location to, String particle, double space) {
        // space must be positive or the loop never ends. Identical points spawn nothing, because
        // the loop starts with covered equal to distance. Distance 3 with space 0.5 gives 6
        // particles, at 0, 0.5, … 2.5 from the start, and none exactly at the end.
        double distance = from.distance(to);
        Vector vec1 = from.toVector();
        Vector vec2 = to.toVector();
        Vector vector = vec2.subtract(vec1).normalize().multiply(space);
        double covered = 0.0D;

        while (covered < distance) {
            Location location = new Location(from.getWorld(), vec1.getX(), vec1.getY(), vec1.getZ());
            spawnParticle(location, particle, 0, 0, 0, 0, 1);
            covered += space;
            vec1.add(vector);
        }
    }

    /**
     * Create a line of colored particles between 2 locations
     */
    public static void createColoredLine(Location from, Location to, int r, int g, int b, double space) {
        // Same stepping as createLine: space must be positive, and one particle is placed for
        // every space step that is still short of the distance.
        double distance = from.distance(to);
        Vector vec1 = from.toVector();
        Vector vec2 = to.toVector();
        Vector vector = vec2.subtract(vec1).normalize().multiply(space);
        double covered = 0.0D;

        while (covered < distance) {
            if (plugin.isLegacy()) {
                Location location = new Location(from.getWorld(), vec1.getX(), vec1.getY(), vec1.getZ());
                spawnColoredParticle(location, r, g, b);
            } else {
                Color color = Color.fromRGB(r, g, b);
                // Spawned directly in from's world with red dust options built from r, g and b.
                from.getWorld().spawnParticle(Particle.REDSTONE, vec1.getX(), vec1.getY(), vec1.getZ(), 1, new Particle.DustOptions(color, 1));
            }
            covered += space;
            vec1.add(vector);
        }
    }
}
