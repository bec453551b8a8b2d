/*
 * Starts the game without GameTest's setup and checks that both entrypoints ran. The main one logs
 * a greeting to standard error, and the client one registers two key bindings, loads the config,
 * draws the HUD line and opens the selector on right shift.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loaderCallsBothEntrypointsAndTheClientRegistersItsParts() throws Exception {
        Path config = Path.of("config", "cpt-tweaks.json");
        // The folder is created first because no setup here makes it.
        Files.createDirectories(config.getParent());
        Files.writeString(config, "{\"showHudStatus\": true}");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Standard error is captured during start so the greeting can be searched; the finally
        // restores it even if start throws.
        System.setErr(new PrintStream(log, true));
        try {
            Main.start();
        } finally {
            System.setErr(err);
        }

        assertTrue(log.toString().contains("Hello Fabric world!"));
        // class_304.REGISTERED is filled by KeyBindingHelper.registerKeyBinding, so both names
        // must have been registered.
        assertTrue(class_304.REGISTERED.keySet().containsAll(List.of("key.cpt-twaeks.openmenu", "key.cpt-twaeks.toggle")));
        // The config was loaded and the HUD overlay draws from it.
        assertTrue(Main.frame(-1, -1).texts.contains("FFFF4444 Totems: 0"));
        // Right shift and a tick open the selector, so key handling runs on the tick.
        Main.run("key 344");
        Main.run("tick");
        assertInstanceOf(TotemSlotSelectorScreen.class, class_310.method_1551().field_1755);
    }
}
