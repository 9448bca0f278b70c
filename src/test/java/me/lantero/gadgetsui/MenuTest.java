/*
 * Checks the open-menu emerald, picking gadgets, the gadget-slot, open-ui-slot and
 * allow-gadget-dropping settings, and that nothing can be taken out of the menu. Tests change
 * config.yml through setConfig, which also reloads the plug-in. Because the server is shared,
 * restoreConfig writes the usual values back after each test.
 */
package me.lantero.gadgetsui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The emerald, menu selection, the emerald on join and drop protection. */
class MenuTest extends ServerTest {

    @AfterEach
    void restoreConfig() throws Exception {
        // The values the other tests rely on: gadget in slot 1, emerald in slot 9, dropping
        // forbidden.
        setConfig("gadget-slot", "1");
        setConfig("open-ui-slot", "9");
        setConfig("allow-gadget-dropping", "false");
    }

    @Test
    void theEmeraldOpensTheMenuForAnyPlayer() {
        // The player joins without op, and hotbar slot 8 holds the emerald from slot 9 of the
        // config; the emerald opens the menu without the command's permission.
        run("join Emerald", "Emerald hold 8");
        assertTrue(run("Emerald use right").contains("[Emerald] sees the view \"&bGadgetsUI &3>> &bGadgets\" of 45 slots"));
    }

    @Test
    void clickingAGadgetSwapsItInAndClosesTheMenu() {
        // The first click gives the Explosive Bow, so the second pick must replace it in slot 0.
        run("join Picker op", "Picker /gadgets", "Picker click 10", "Picker /gadgets");
        String output = run("Picker click 11");
        assertTrue(output.contains("[Picker] hears BLOCK_NOTE_BLOCK_PLING"));
        assertTrue(output.contains("[Picker] &bGadgetsUI &3>> &aYou selected the &aTeleportation Tool&a!"));
        assertTrue(output.contains("[Picker] closes the view"));
        String inventory = run("Picker inv");
        assertTrue(inventory.contains("slot 0: ENDER_PEARL &aTeleportation Tool"));
        assertFalse(inventory.contains("BOW"));
        // The emerald stays where it was.
        assertTrue(inventory.contains("slot 8: EMERALD &aOpen UI"));
    }

    @Test
    void noClickTakesAnythingOutOfTheMenu() {
        run("join Thief op", "Thief /gadgets");
        assertTrue(run("Thief click 0").contains("clicking slot 0: cancelled"));
        assertTrue(run("Thief click 40 shift").contains("clicking slot 40: cancelled"));
        // Both clicks are cancelled, so the view still holds its 12 gadgets.
        assertEquals(12, count(run("Thief inv"), "view slot "));
    }

    @Test
    void theJetpackGoesOnTheBootsWithTheToggleItem() {
        run("join Flyer op", "Flyer /gadgets");
        assertTrue(run("Flyer click 14").contains("You selected the &aJetpack&a!"));
        String inventory = run("Flyer inv");
        assertTrue(inventory.contains("boots LEATHER_BOOTS &aJetpack"));
        assertTrue(inventory.contains("slot 0: SLIME_BALL &aToggle Jetpack [&4OFF&a]"));
    }

    @Test
    void theGadgetSlotSettingPlacesOrRefusesTheGadget() throws Exception {
        // gadget-slot 0 puts the gadget in hotbar slot 0, 5 puts it in slot 4, and 10 is out of
        // range.
        setConfig("gadget-slot", "0");
        run("join FirstFree op", "FirstFree /gadgets", "FirstFree click 12");
        assertTrue(run("FirstFree inv").contains("slot 0: STICK &aLaunch Stick"));
        setConfig("gadget-slot", "5");
        run("FirstFree /gadgets", "FirstFree click 13");
        assertTrue(run("FirstFree inv").contains("slot 4: TNT &aTNT Fountain"));
        setConfig("gadget-slot", "10");
        run("FirstFree /gadgets");
        String output = run("FirstFree click 15");
        // Out of range, the console is warned and the selection message still comes, but no item
        // is given.
        assertTrue(output.contains("[console] &4Selected item slot is not a valid slot (1-9)"));
        assertTrue(output.contains("You selected the &aGolden Dagger"));
        assertFalse(run("FirstFree inv").contains("GOLDEN_SWORD"));
    }

    @Test
    void joiningGivesTheEmeraldInTheConfiguredSlot() throws Exception {
        run("join Joiner");
        assertTrue(run("Joiner inv").contains("slot 8: EMERALD &aOpen UI"));
        // open-ui-slot 0 gives no emerald; 12 warns the console and gives none either.
        setConfig("open-ui-slot", "0");
        run("join NoEmerald");
        assertFalse(run("NoEmerald inv").contains("EMERALD"));
        setConfig("open-ui-slot", "12");
        assertTrue(run("join Warned").contains("[console] &4Selected item slot is not a valid slot (1-9)"));
        assertFalse(run("Warned inv").contains("EMERALD"));
    }

    @Test
    void droppingAGadgetPutsItBackUnlessAllowed() throws Exception {
        joinWithGadget("Dropper", 10);
        String output = run("Dropper drop");
        assertTrue(output.contains("[Dropper] &bGadgetsUI &3>> &cYou cannot drop gadgets!"));
        // The dropped item is removed from the world and the bow goes back into the inventory.
        assertTrue(output.contains("removed DROPPED_ITEM"));
        assertTrue(run("Dropper inv").contains("BOW &aExplosive Bow"));
        setConfig("allow-gadget-dropping", "true");
        // With dropping allowed there is no message and the item stays on the ground.
        assertFalse(run("Dropper drop").contains("cannot drop"));
        assertFalse(run("Dropper inv").contains("BOW"));
        assertTrue(run("entities").contains("DROPPED_ITEM"));
    }
}
