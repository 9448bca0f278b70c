package me.lantero.gadgetsui;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_13_R2.Console;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in in a fresh folder, once a test class (each class
 * runs in its own JVM), and drives it through console lines as a person would.
 */
abstract class ServerTest {

    @TempDir
    static Path folder;
    static Console console;

    @BeforeAll
    static void startServer() throws Exception {
        console = new Console(folder.toFile());
    }

    /** Runs the console lines; gives back what they printed. */
    static String run(String... lines) {
        StringBuilder output = new StringBuilder();
        for (String line : lines)
            output.append(console.run(line)).append('\n');
        return output.toString();
    }

    static Path pluginFile(String name) {
        return folder.resolve("plugins").resolve("GadgetsUI").resolve(name);
    }

    /** Sets a value of the plug-in folder's config.yml, then reloads the plug-in's files. */
    static void setConfig(String key, String value) throws IOException {
        Path file = pluginFile("config.yml");
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        Files.write(file, text.replaceAll("(?m)^(\\s*)" + key + ":.*$", "$1" + key + ": " + value).getBytes(StandardCharsets.UTF_8));
        run("console gadgets reload");
    }

    /** An op joins and takes the gadget in the menu slot; it lands in hotbar slot 0, held. */
    static String joinWithGadget(String player, int menuSlot) {
        return run("join " + player + " op", player + " /gadgets", player + " click " + menuSlot);
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
