/*
 * Answers every https connection in this JVM with a fixed version line, then starts a server and
 * checks the plug-in's update notice. URL.setURLStreamHandlerFactory may be set only once per JVM,
 * so this test has its own class and its own Console. The handler reads publishedVersion each time
 * it builds an answer, so changing the field changes later answers.
 */
package me.lantero.gadgetsui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

import org.bukkit.craftbukkit.v1_13_R2.Console;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The update check at enable, answered from this JVM by an https handler of the test's. */
class UpdateCheckTest {

    /**
     * The version carried by each https answer.
     */
    static String publishedVersion = "9.9";

    @Test
    void anotherPublishedVersionShowsTheOutdatedNotice(@TempDir Path folder) throws Exception {
        // Returning null for other protocols leaves them to the JDK's own handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpsURLConnection(url) {
                    @Override
                    public InputStream getInputStream() {
                        // The body is the version and a newline, built anew at each call.
                        return new ByteArrayInputStream((publishedVersion + "\n").getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public String getCipherSuite() {
                        // These members must be implemented for HttpsURLConnection; the answer
                        // does not come from them.
                        return null;
                    }

                    @Override
                    public Certificate[] getLocalCertificates() {
                        return null;
                    }

                    @Override
                    public Certificate[] getServerCertificates() {
                        return null;
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }

                    // connect does nothing, so no socket is opened.
                    @Override
                    public void connect() {
                    }
                };
            }
        });
        Console console = new Console(folder.toFile());
        // The answer 9.9 differs from the plug-in's version, so the outdated notice is printed at
        // enable.
        assertTrue(console.getOutput().contains("[console] &6GadgetsUI is outdated!"));
        Main plugin = Main.getPlugin(Main.class);
        publishedVersion = plugin.getDescription().getVersion();
        // Once the published version equals the plug-in's own, isOutdated gives false.
        assertFalse(plugin.isOutdated());
    }
}
