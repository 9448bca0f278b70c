/*
 * Checks the server start, the /gadgets command and its aliases, the open-UI item, reload and stop
 * on one server. The tests without @Order run first, in an order among themselves that is not
 * fixed. stopDisablesThePlugin runs last, because it stops the server the others use.
 */
package me.lantero.gadgetsui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Enabling, the menu command, the menu item, reload, and stopping. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest extends ServerTest {

    @Test
    void enablingPrintsTheBannerAndSavesTheFiles() {
        // The banner was printed while the Console started, so it is read from all the output so
        // far.
        assertTrue(console.getOutput().contains("[console] &b| &aGadgetsUI ENABLED! &b|"));
        assertTrue(Files.exists(pluginFile("language.yml")));
        assertTrue(Files.exists(pluginFile("config.yml")));
    }

    @Test
    void theMenuHoldsTheTwelveGadgets() {
        run("join Menu op");
        // The bare command and its four aliases all open the same view.
        for (String alias : new String[] { "", " ui", " inventory", " inv", " open" }) {
            run("Menu /gadgets" + alias);
            String view = run("Menu inv");
            assertTrue(view.contains("view \"&bGadgetsUI &3>> &bGadgets\" of 45 slots"), alias);
            for (int slot : new int[] { 10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23 })
                assertTrue(view.contains("view slot " + slot + ": "), alias + " " + slot);
            // Exactly twelve filled slots: 10 to 16 and 19 to 23.
            assertEquals(12, count(view, "view slot "), alias);
        }
    }

    @Test
    void theMenuIsForPlayersWithThePermission() {
        // From the console the command is refused as players-only.
        assertEquals("[console] &bGadgetsUI &3>> &cOnly players may use this command!", run("console gadgets").trim());
        run("join Plain");
        assertEquals("[Plain] &cYou do not have permission to do that!", run("Plain /gadgets").trim());
        assertFalse(run("Plain inv").contains("view"));
    }

    @Test
    void theItemCommandGivesTheOpenUiEmerald() {
        run("join Giver");
        // The join gave one emerald already; the second joins it.
        run("Giver /gadgets item");
        // The second emerald stacks onto the first in slot 8, making two.
        assertTrue(run("Giver inv").contains("slot 8: EMERALD x2 &aOpen UI"));
        assertEquals("[console] &bGadgetsUI &3>> &cOnly players may use this command!", run("console gadgets item").trim());
    }

    @Test
    void reloadReadsTheFilesAgain() throws Exception {
        // Changes one message of language.yml on disk, which the reload must then read again.
        Files.write(pluginFile("language.yml"), (new String(Files.readAllBytes(pluginFile("language.yml")), StandardCharsets.UTF_8)
                .replace("The configuration files were reloaded.", "Read again.")).getBytes(StandardCharsets.UTF_8));
        assertEquals("[console] &bGadgetsUI &3>> &aRead again.", run("console gadgets reload").trim());
        run("join Reloader op", "join NoReload");
        // rl and r act as reload; a player without op is refused.
        assertTrue(run("Reloader /gadgets rl").contains("[Reloader] &bGadgetsUI &3>> &aRead again."));
        assertTrue(run("Reloader /gadgets r").contains("&aRead again."));
        assertEquals("[NoReload] &cYou do not have permission to do that!", run("NoReload /gadgets reload").trim());
    }

    /** Runs after the others: unordered tests come first. */
    @Test
    @Order(Integer.MAX_VALUE)
    void stopDisablesThePlugin() {
        // stop prints the disabled banner and leaves the console stopped.
        String output = run("stop");
        assertTrue(output.contains("[console] &b| &4GadgetsUI DISABLED! &b|"));
        assertTrue(console.isStopped());
    }
}
