/*
 * Tests the gadgets that work through packets, dust particles, lightning, world time and thrown
 * entities, each read from the console output of the shared server. Every test moves its players
 * into a lane of its own, so no effect reaches the players of another test: x 200 to 400 for the
 * hook, -200 for the duplicator, -300 for the hammer, and z 200, -200 and 300 for the gun, the
 * sheep and the blaster. find is the number helper of GadgetsTest.
 */
package me.lantero.gadgetsui;

import static me.lantero.gadgetsui.GadgetsTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Grappling Hook, Duplicator, Thor's Hammer, Quake Gun, Sheep Shooter, Blaster. Each
 * test keeps to its own lane of the world, away from the others' players.
 */
class InternalsGadgetsTest extends ServerTest {

    @Test
    void theGrapplingHookPullsToItsArrowAndSneakingFlings() {
        joinWithGadget("Hooker", 16);
        joinWithGadget("Sneaker", 16);
        run("Hooker move 200.5 64 0.5", "Sneaker move 300.5 64 0.5", "Sneaker sneak on");
        // Both players shoot in one call, so the two arrows are counted together.
        String shot = run("Hooker use right", "Sneaker use right");
        assertEquals(2, count(shot, "spawned ARROW"));
        assertTrue(shot.contains("sound ENTITY_ARROW_SHOOT"));
        String pull = run("tick 40");
        // A red dust particle one block above the hooker's feet marks the rope while the hook is
        // out.
        assertTrue(pull.contains("particle REDSTONE x1 at (200.50, 65.00, 0.50) dust rgb(255, 0, 0)"));
        assertEquals(2, count(pull, "removed ARROW"));
        // The z at which the hooker's arrow was removed.
        double arrow = find(pull, "removed ARROW #\\d+ at \\(200.50, [\\d.]+, ([\\d.]+)\\)");
        String places = run("entities");
        double hooker = find(places, "Hooker at \\([\\d.]+, [\\d.]+, ([\\d.]+)\\)");
        double sneaker = find(places, "Sneaker at \\([\\d.]+, [\\d.]+, ([\\d.]+)\\)");
        // The hooker is pulled to within four blocks of the arrow's end and over ten blocks from
        // its start; the sneaking player is flung further than that.
        assertTrue(hooker > arrow - 4 && hooker > 10, places);
        assertTrue(sneaker > hooker + 1, places);

        // Out of reach, the hook lets go when its 7-second cooldown ends
        joinWithGadget("Stuck", 16);
        // The number of the stuck arrow, so its removal can be watched for.
        int stuck = (int) find(run("Stuck move 400.5 64 0.5", "Stuck use right"), "spawned ARROW #(\\d+)");
        // Moving 2000 blocks away puts the player out of the hook's reach.
        run("tick 20", "Stuck move 400.5 64 -2000");
        assertTrue(run("tick 120").contains("particle REDSTONE"));
        // The rope is still drawn up to 140 ticks, the seven seconds after the shot. The arrow is
        // removed on the next tick and the rope stops.
        assertTrue(run("tick 1").contains("removed ARROW #" + stuck));
        assertFalse(run("tick 5").contains("particle REDSTONE"));
    }

    @Test
    void theDuplicatorShowsFourClonesFacingItsUser() {
        joinWithGadget("Cloner", 19);
        run("Cloner move -200.5 64 0.5", "join Watcher");
        String use = run("Cloner use right");
        // A use strikes lightning at the user and sets the time to 18000.
        assertTrue(use.contains("lightning at (-200.50, 64.00, 0.50)"));
        assertTrue(use.contains("time set to 18000"));
        // Nothing is sent for 39 ticks; the clones come at tick 40.
        assertFalse(run("tick 39").contains("packet"));
        String first = run("tick 1");
        // The watcher gets the clone's player-info entry in the same tick as its spawn.
        assertTrue(first.contains("[Watcher] packet PlayerInfo ADD_PLAYER [NPC 1 textures]"));
        assertTrue(first.contains("sound ENTITY_ZOMBIE_VILLAGER_CURE"));
        // Both the user and the watcher get the spawn, head rotation and look packets of the
        // clone.
        for (String receiver : new String[] { "[Cloner] packet ", "[Watcher] packet " }) {
            assertTrue(first.contains(receiver + "NamedEntitySpawn #"));
            assertTrue(first.contains(receiver + "EntityHeadRotation #"));
            assertTrue(first.contains(receiver + "EntityLook #"));
        }
        // x and z are the clone's offsets from the user at x -200.5, z 0.5, and each must lie
        // between 2 and 5 blocks.
        double x = find(first, "NPC at \\((-[\\d.]+), ") + 200.5, z = find(first, "NPC at \\(-[\\d.]+, [\\d.]+, (-?[\\d.]+)\\)") - 0.5;
        assertTrue(Math.abs(x) >= 2 && Math.abs(x) <= 5 && Math.abs(z) >= 2 && Math.abs(z) <= 5, first);
        // Facing the user: the yaw towards it, in 256ths of a turn
        float yaw = (float) Math.toDegrees((Math.atan2(x, -z) + 2 * Math.PI) % (2 * Math.PI));
        // The byte cast wraps angles of 128/256 and more into negatives, the way the packet's yaw
        // prints. For example, a clone at x +3, z 0 gives atan2(3, 0) = 90 degrees, which is 64.
        assertEquals((byte) (int) (yaw % 360 * 256 / 360), (int) find(first, "\\[Watcher\\] packet EntityLook #\\d+ yaw (-?\\d+)"));
        int clone = (int) find(first, "NamedEntitySpawn #(\\d+)");
        String second = run("tick 30");
        // 30 ticks later the first clone is destroyed for the watcher before a new one spawns.
        assertTrue(second.indexOf("[Watcher] packet EntityDestroy [" + clone + "]") < second.indexOf("[Watcher] packet NamedEntitySpawn"));
        // Two more clones appear in the next 60 ticks.
        assertEquals(2, count(run("tick 60"), "[Watcher] packet NamedEntitySpawn"));
        String end = run("tick 30");
        // After 160 ticks in all, the clones are removed and lightning strikes the user again. The
        // time is set back to something other than 18000.
        assertTrue(end.contains("[Watcher] packet PlayerInfo REMOVE_PLAYER [NPC 1 textures]"));
        assertTrue(end.contains("[Watcher] packet EntityDestroy"));
        assertFalse(end.contains("NamedEntitySpawn"));
        assertTrue(end.contains("lightning at (-200.50, 64.00, 0.50)"));
        assertFalse(end.contains("time set to 18000"));
        assertTrue(end.contains("time set to "));
        // After the end nothing more is printed.
        assertEquals("", run("tick 60").trim());

        // Two clones at once: the time from before the first comes back after the last
        joinWithGadget("Early", 19);
        joinWithGadget("Late", 19);
        run("Early move -200.5 64 20.5", "Late move -200.5 64 40.5", "Early use right", "tick 20", "Late use right");
        String both = run("tick 200");
        // The last time set of the two overlapping uses is below 18000, so Late's end does not
        // keep the night that Early set.
        assertTrue(find(both.substring(both.lastIndexOf("time set to")), "time set to (\\d+)") < 18000, both);
    }

    @Test
    void thorsHammerStrikesTheBlockAndCrownsThePlayer() {
        joinWithGadget("Thor", 20);
        run("Thor move -300.5 64 0.5", "Thor look 0 -45");
        // Looking 45 degrees up there is no block to strike.
        assertTrue(run("Thor use right").contains("[Thor] &cThere is no block in range!"));
        run("Thor look 0 45");
        // The strike is printed at the block's integer corner: x -301 is the floor of -300.5, two
        // blocks ahead and one down.
        assertTrue(run("Thor use right").contains("lightning at (-301.00, 63.00, 2.00)"));
        // The user's helmet becomes its own head.
        assertTrue(run("Thor inv").contains("helmet PLAYER_HEAD owner Thor"));
        assertFalse(run("tick 29").contains("FLAME"));
        // Exactly 30 ticks after the strike, flames burst at head height, y 65.62, and the helmet
        // is taken off.
        assertTrue(run("tick 1").contains("particle FLAME x30 at (-300.50, 65.62, 0.50)"));
        assertTrue(run("Thor inv").contains("helmet null"));
    }

    @Test
    void theQuakeGunDrawsSparksToTheBlockLookedAt() {
        joinWithGadget("Quaker", 21);
        run("Quaker move 0.5 64 200.5", "Quaker look 0 10");
        String shot = run("Quaker use right");
        // The shot plays the firework blast sound.
        assertTrue(shot.contains("sound ENTITY_FIREWORK_ROCKET_BLAST"));
        assertTrue(shot.contains("particle FIREWORKS_SPARK x1 at (0.50, 65.53, 201.48)"));
        // The block looked at, (0, 63, 209), is 7.95 blocks from the start: a spark every 2 blocks
        assertEquals(4, count(shot, "particle FIREWORKS_SPARK"));
    }

    @Test
    void theSheepShooterFiresASheepThatCannotBeSheared() {
        joinWithGadget("Shepherd", 22);
        run("Shepherd move 0.5 64 -200.5");
        String shot = run("Shepherd use right");
        assertTrue(shot.contains("sound ENTITY_SHEEP_AMBIENT"));
        int sheep = (int) find(shot, "spawned SHEEP #(\\d+)");
        // Starting a block ahead at z -199.5 and moving one block a tick, the sheep is at z -189.5
        // and one up at y 65 after 10 ticks.
        assertTrue(run("tick 10", "entities").contains("SHEEP #" + sheep + " "));
        assertTrue(run("entities").contains("at (0.50, 65.00, -189.50)"));
        // Shearing the sheep is cancelled.
        assertTrue(run("Shepherd shear #" + sheep).contains(": cancelled"));
        // One block a tick from a block ahead and one up: over 50 blocks away after 49 ticks
        assertFalse(run("tick 38").contains("removed SHEEP"));
        // 10 + 38 = 48 ticks leave the sheep alive; the 49th removes it with the death sound.
        String end = run("tick 1");
        assertTrue(end.contains("removed SHEEP #" + sheep));
        assertTrue(end.contains("sound ENTITY_SHEEP_DEATH"));
    }

    @Test
    void theBlasterShootsFlamesToTheBlockThenExplodes() {
        joinWithGadget("Blaster", 23);
        run("Blaster move 0.5 64 300.5", "Blaster look 0 20");
        String first = run("Blaster use right", "tick 1");
        // The first tick gives one flame and one lava pop, and the tick after gives no flame.
        assertEquals(1, count(first, "particle FLAME"));
        assertEquals(1, count(first, "sound BLOCK_LAVA_POP"));
        assertEquals(0, count(run("tick 1"), "particle FLAME"));
        String rest = run("tick 20");
        // The centre of the block looked at is 3.54 blocks from the start: four flames in all
        assertEquals(3, count(rest, "particle FLAME"));
        assertTrue(rest.contains("particle EXPLOSION_LARGE x4"));
        assertTrue(rest.contains("particle LAVA x40"));
        // The explosion and lava particles come after the last flame.
        assertTrue(rest.indexOf("particle LAVA x40") > rest.lastIndexOf("particle FLAME"));
        assertTrue(rest.contains("sound ENTITY_GENERIC_EXPLODE"));
    }
}
