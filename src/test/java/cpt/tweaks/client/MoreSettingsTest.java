/*
 * Drives MoreSettingsScreen with clicks and keys. Each toggle and the pearl hotkey must be saved,
 * the back button must return to the selector, and Escape must be taken as a key while a hotkey is
 * being captured.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rows are 22 px apart from y 69 (Keypearl); the back button sits in the title bar at 141,23. */
class MoreSettingsTest extends GameTest {
    @BeforeEach
    void openMoreSettings() {
        // method_1507 sets the open screen, on top of GameTest's fresh world.
        mc.method_1507(new MoreSettingsScreen());
    }

    @Test
    void togglesAndHotkeyAreSavedAndBackReturnsToTheSelector() throws Exception {
        // y 77 is in the Keypearl row: a left click turns it on, a right click (button 1) starts
        // key capture, and key 80 ends it. The other five clicks hit one row each, 22 px apart
        // from y 100.
        run("click 200 77", "click 200 77 1", "key 80",
                "click 200 100", "click 200 122", "click 200 144", "click 200 166", "click 200 188");
        JsonObject config = config();
        assertTrue(config.get("keypearlEnabled").getAsBoolean());
        assertEquals(80, config.get("keypearlKey").getAsInt());
        assertFalse(config.get("showTotemCounter").getAsBoolean());
        assertFalse(config.get("lowTotemWarning").getAsBoolean());
        assertFalse(config.get("showCooldownBar").getAsBoolean());
        assertTrue(config.get("onlyTotemPop").getAsBoolean());
        assertTrue(config.get("showHudStatus").getAsBoolean());
        // Hovering at 200,100 shows that row's description in white.
        assertTrue(Main.frame(200, 100).texts.contains("FFFFFFFF Show totem count on HUD"));
        // The Keypearl label shows the captured key code.
        assertTrue(frame().contains("FFCC44FF ON (Key 80)"));

        run("click 141 23");
        assertInstanceOf(TotemSlotSelectorScreen.class, mc.field_1755);
    }

    @Test
    void keyCaptureTakesEscapeInsteadOfClosing() throws Exception {
        // While capturing, Escape (256) is stored as the hotkey and the screen stays open. The
        // next Escape, with capture over, closes it.
        run("click 200 77 1", "key 256");
        assertEquals(256, ConfigManager.getKeypearlKey());
        assertInstanceOf(MoreSettingsScreen.class, mc.field_1755);
        run("key 256");
        assertNull(mc.field_1755);
    }
}
