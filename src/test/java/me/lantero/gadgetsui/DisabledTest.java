/*
 * Writes config.yml with enabled: false into a fresh folder, then starts a server there and checks
 * the startup messages. It also checks that an op's /gadgets command is refused and opens no view.
 * It builds its own Console instead of extending ServerTest, because the file has to be in place
 * before the plug-in starts.
 */
package me.lantero.gadgetsui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_13_R2.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With enabled: false the plug-in turns itself off and its command does nothing. */
class DisabledTest {

    @Test
    void disabledInTheConfigTheCommandRunsNoneOfThePlugin(@TempDir Path folder) throws Exception {
        File config = folder.resolve("plugins/GadgetsUI/config.yml").toFile();
        config.getParentFile().mkdirs();
        // The file must exist before the Console is built, since the plug-in is enabled inside
        // that constructor and its messages are already in the output read on the next lines.
        Files.write(config.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        Console console = new Console(folder.toFile());
        String start = console.getOutput();
        assertTrue(start.contains("[console] &6GadgetsUI is currently disabled!"));
        assertTrue(start.contains("[console] &b| &4GadgetsUI DISABLED! &b|"));
        // Only the disabled banner may appear, never the enabled one beside it.
        assertTrue(!start.contains("ENABLED!"));
        console.run("join Steve op");
        String command = console.run("Steve /gadgets");
        assertTrue(command.contains("[Steve] Cannot run /gadgets: the plug-in GadgetsUI is disabled."), command);
        // Even for an op the command opens no view.
        assertTrue(!console.run("Steve inv").contains("view"));
    }
}
