/*
 * Takes each gadget from the menu on the shared server of ServerTest and checks what the server
 * prints: spawned and removed entities, particles, sounds, teleports and chat. Each test joins
 * with joinWithGadget, aims with look and uses the gadget. It then advances time with tick, so
 * delayed effects show up in the output of that tick line. The static find helper pulls one number
 * out of the output through a regex group, and InternalsGadgetsTest uses it too.
 */
package me.lantero.gadgetsui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.junit.jupiter.api.Test;

/** The cooldown, Explosive Bow, Teleportation Tool, Launch Stick, TNT Fountain, Jetpack, Golden Dagger. */
class GadgetsTest extends ServerTest {

    /** The first number that the pattern's group finds in the text. */
    static double find(String text, String pattern) {
        // Fails with the pattern and the text when nothing matches, instead of letting group
        // throw. Group 1 must capture something Double.parseDouble accepts; for example "#12" with
        // the pattern "#(\\d+)" gives 12.0.
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        assertTrue(matcher.find(), pattern + " in " + text);
        return Double.parseDouble(matcher.group(1));
    }

    @Test
    void aGadgetWaitsForItsCooldownCountedInSeconds() {
        // Menu slot 21 holds the gadget whose use plays the firework blast, the one
        // InternalsGadgetsTest checks as the Quake Gun.
        joinWithGadget("Waiter", 21);
        run("Waiter look 0 45");
        assertTrue(run("Waiter use right").contains("sound ENTITY_FIREWORK_ROCKET_BLAST"));
        String again = run("Waiter use right");
        // Straight after a use the wait reads 5, so the cooldown is five seconds and no second
        // firework goes off.
        assertTrue(again.contains("[Waiter] &cYou have to wait &45 &cmore seconds to use this gadget!"));
        assertFalse(again.contains("FIREWORK"));
        run("tick 20");
        assertTrue(run("Waiter use right").contains("wait &44 &c"));
        // After 20 ticks, one second, the wait shows 4. After 79 more, 99 ticks in all, it still
        // shows 1, so a part second left counts as a whole one. One more tick makes 100 ticks,
        // five seconds, and frees the gadget.
        run("tick 79");
        assertTrue(run("Waiter use right").contains("wait &41 &c"));
        run("tick 1");
        assertTrue(run("Waiter use right").contains("sound ENTITY_FIREWORK_ROCKET_BLAST"));
    }

    @Test
    void theExplosiveBowLeavesTntWhereItsArrowsLand() {
        joinWithGadget("Archer", 10);
        String shot = run("Archer use right");
        // A right click shoots one arrow; the left click further down shoots three.
        assertEquals(1, count(shot, "spawned ARROW"));
        assertTrue(shot.contains("sound ENTITY_ARROW_SHOOT"));
        String flight = run("tick 20");
        assertTrue(flight.contains("particle FLAME x10"));
        // The arrow is removed before the primed TNT appears, so the order in the output is
        // checked and not only that both lines are there.
        assertTrue(flight.indexOf("removed ARROW") < flight.indexOf("spawned PRIMED_TNT"));
        assertTrue(flight.contains("sound ENTITY_TNT_PRIMED"));
        String blast = run("tick 50");
        assertTrue(blast.contains("particle EXPLOSION_LARGE x4"));
        assertTrue(blast.contains("sound ENTITY_GENERIC_EXPLODE"));
        assertTrue(blast.contains("removed PRIMED_TNT"));
        // The blast shows up as particles, sound and removal of the TNT; no "exploded" line is
        // printed.
        assertFalse(blast.contains("exploded"));

        joinWithGadget("Volley", 10);
        assertEquals(3, count(run("Volley use left"), "spawned ARROW"));
        String landing = run("tick 20");
        assertEquals(3, count(landing, "spawned PRIMED_TNT"));
        // The x of the first TNT spawned. The player stands at x 0.5, so an x more than a block
        // away shows that the three arrows of the volley spread sideways.
        double left = find(landing, "spawned PRIMED_TNT #\\d+ at \\((-?[\\d.]+),");
        assertTrue(Math.abs(left - 0.5) > 1, landing);
    }

    @Test
    void theTeleportationToolMovesOntoTheBlockLookedAt() {
        joinWithGadget("Porter", 11);
        run("Porter look 0 -45");
        // Looking 45 degrees up there is no block in range, and the miss must not start the
        // cooldown: the second use gives the same message at once.
        assertTrue(run("Porter use right").contains("[Porter] &cThere is no block in range!"));
        assertTrue(run("Porter use right").contains("There is no block in range!"), "no cooldown after a miss");
        run("Porter look 0 45");
        // A left click does not teleport; only the right click does.
        assertFalse(run("Porter use left").contains("teleported"));
        String jump = run("Porter use right");
        assertTrue(jump.contains("teleported PLAYER #"));
        // Looking 45 degrees down from (0.5, 64, 0.5), the player lands two blocks ahead at (0.50,
        // 64.00, 2.50), centred on the block.
        assertTrue(jump.contains("Porter to (0.50, 64.00, 2.50)"));
        // One teleport gives the portal particles twice and the teleport sound twice.
        assertEquals(2, count(jump, "particle PORTAL x50"));
        assertEquals(2, count(jump, "sound ENTITY_ENDERMAN_TELEPORT"));

        // The cave and the wall below are built by setting blocks straight in the server's world.
        CraftWorld world = ((CraftServer) Bukkit.getServer()).getWorld();
        // Down onto the floor of a cave three blocks high, through its cave air
        for (int y = 40; y < 43; y++) {
            for (int z = 0; z < 4; z++)
                world.setType(500, y, z, Material.CAVE_AIR);
        }
        joinWithGadget("Caver", 11);
        run("Caver move 500.5 40 0.5", "Caver look 0 45");
        // Cave air is passed through like air, so the player lands on the cave floor at y 40.
        assertTrue(run("Caver use right").contains("Caver to (500.50, 40.00, 2.50)"));
        // In front of a wall three blocks high, not into it
        for (int y = 64; y < 67; y++)
            world.setType(510, y, 3, Material.DIRT);
        joinWithGadget("Waller", 11);
        run("Waller move 510.5 64 0.5", "Waller look 0 0");
        // Looking straight at the wall at z 3, the player lands just before it at z 2.5 and one
        // block up at y 65, not inside it.
        assertTrue(run("Waller use right").contains("Waller to (510.50, 65.00, 2.50)"));
    }

    @Test
    void theLaunchStickSendsAnotherPlayerUp() {
        joinWithGadget("Launcher", 12);
        run("join Target");
        // interact right-clicks the other player with the stick in hand.
        String launch = run("Launcher interact Target");
        assertTrue(launch.contains("[Target] &bGadgetsUI &3>> &cYou were launched by &4Launcher&c!"));
        assertTrue(launch.contains("[Launcher] &bGadgetsUI &3>> &aYou launched &2Target&a!"));
        assertTrue(launch.contains("particle EXPLOSION_LARGE x4"));
        assertTrue(launch.contains("sound ENTITY_GENERIC_EXPLODE"));
        // Five ticks later Target's y, read from the entities list, is above 70, over six blocks
        // higher than the ground at 64.
        assertTrue(find(run("tick 5", "entities"), "Target at \\([-\\d.]+, ([\\d.]+),") > 70);
    }

    @Test
    void theTntFountainThrowsSixTntThatCannotBePlaced() {
        joinWithGadget("Fountain", 13);
        run("Fountain look 0 90");
        // The TNT item of the fountain cannot be placed as a block: the place event is cancelled.
        assertTrue(run("Fountain place").contains("placing TNT &aTNT Fountain: cancelled"));
        run("Fountain use right");
        String fountain = run("tick 24");
        assertEquals(6, count(fountain, "spawned PRIMED_TNT"));
        // All six come out with y 65.80 and z 0.50, from one point above the player.
        assertEquals(6, count(fountain, ", 65.80, 0.50)"));
        assertEquals(6, count(fountain, "sound ENTITY_TNT_PRIMED"));
        String blasts = run("tick 100");
        assertEquals(6, count(blasts, "removed PRIMED_TNT"));
        // Within the next 100 ticks all six are removed, each with its explosion particles.
        assertEquals(6, count(blasts, "particle EXPLOSION_LARGE"));
    }

    @Test
    void theJetpackTogglesFlightWhileItIsWorn() {
        joinWithGadget("Jet", 14);
        String on = run("Jet use right");
        assertTrue(on.contains("[Jet] &bGadgetsUI &3>> &aJetpack flight: &2ON"));
        // The name of the toggle item shows the current state.
        assertTrue(run("Jet inv").contains("slot 0: SLIME_BALL &aToggle Jetpack [&2ON&a]"));
        run("Jet fly on");
        // Four ticks of flight give exactly two cloud particles.
        assertEquals(2, count(run("tick 4"), "particle CLOUD"));
        run("tick 36");
        assertTrue(run("Jet use right").contains("Jetpack flight: &4OFF"));
        // Turning the jetpack off also ends flight.
        assertFalse(run("Jet inv").contains("flying"));
        // After the 40-tick wait the jetpack is turned on again, and then the gadget in menu slot
        // 10 is picked. That takes the boots away, and within two ticks the player is told to wear
        // the jetpack.
        run("tick 40", "Jet use right", "Jet /gadgets", "Jet click 10");
        assertTrue(run("tick 2").contains("[Jet] &bGadgetsUI &3>> &cYou have to wear the Jetpack to fly!"));
        String inventory = run("Jet inv");
        // The boots are gone and the player may no longer fly.
        assertTrue(inventory.contains("boots null"));
        assertFalse(inventory.contains("may fly"));
    }

    @Test
    void theGoldenDaggerCutsThePlayerInItsPath() {
        // Away from the players of the other tests, who stand at the spawn
        joinWithGadget("Thrower", 15);
        // Victim stands six blocks ahead along +z, in the path of the throw.
        run("Thrower move 100.5 64 0.5", "join Victim", "Victim move 100.5 64 6.5");
        String thrown = run("Thrower use right");
        assertTrue(thrown.contains("spawned ARMOR_STAND"));
        // The dagger rides in the hand of an invisible marker armour stand and is missing from the
        // thrower's inventory until it comes back.
        assertTrue(run("entities").contains("invisible marker holding GOLDEN_SWORD &aGolden Dagger"));
        assertFalse(run("Thrower inv").contains("GOLDEN_SWORD"));
        int stand = (int) find(thrown, "spawned ARMOR_STAND #(\\d+)");
        // The stand's number comes from the spawn line. Interacting with the stand is cancelled
        // for the thrower but goes through for another player.
        assertTrue(run("Thrower interact #" + stand).contains(": cancelled"));
        assertTrue(run("Victim interact #" + stand).contains(": done"));
        String hit = run("tick 10");
        assertTrue(hit.contains("[Victim] &bGadgetsUI &3>> &cYou were cut by &4Thrower&c"), hit);
        assertTrue(hit.contains("[Thrower] &bGadgetsUI &3>> &aYou cut &2Victim&a"));
        assertTrue(hit.contains("effect STEP_SOUND REDSTONE_BLOCK"));
        // After the hit the dagger is back in hotbar slot 0.
        assertTrue(run("Thrower inv").contains("slot 0: GOLDEN_SWORD"));

        joinWithGadget("Missed", 15);
        // Thrown at x -100.5 with no one in its path, the dagger is still away after 29 ticks and
        // back after the 30th.
        run("Missed move -100.5 64 0.5", "Missed use right", "tick 29");
        assertFalse(run("Missed inv").contains("GOLDEN_SWORD"));
        run("tick 1");
        assertTrue(run("Missed inv").contains("GOLDEN_SWORD"));
    }
}
