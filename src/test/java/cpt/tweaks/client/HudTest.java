/*
 * Checks the HUD status overlay: lines sorted longest first, an accent bar as tall as the lines, a
 * counter colour that follows the count, and nothing drawn while the game's HUD is hidden.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class HudTest extends GameTest {
    @Test
    void statusLinesAreDrawnLongestFirstBesideTheAccentBar() throws Exception {
        ConfigManager.setShowHudStatus(true);
        ConfigManager.setAutoTotemEnabled(true);
        // No tick runs, so nothing moves, and the counter includes the offhand totem in slot 40.
        run("give 9 totem_of_undying", "give 10 totem_of_undying", "give 40 totem_of_undying");

        class_332 frame = Main.frame(-1, -1);
        // Text lengths are 17, 15, 14, 13 and 9 characters, which gives this top-to-bottom order.
        assertEquals(List.of("FFFF8800 Hotbar Source: ON", "FF884444 Low Warning: ON", "FF00FF88 Auto-Totem: ON",
                "FFFF8800 Inv Pause: ON", "FF00CCFF Totems: 3"), frame.texts);
        // Five lines give a 50 px accent bar at x 4-5.
        assertEquals(0xFF00CCFF, frame.image.getRGB(4 * class_332.SCALE, 53 * class_332.SCALE));
        // y 53 lies in the bar and y 55 below it, so the bar's bottom lies between them.
        assertEquals(0xFF405060, frame.image.getRGB(4 * class_332.SCALE, 55 * class_332.SCALE));
    }

    @Test
    void counterColourFollowsTheCountAndHiddenHudDrawsNothing() throws Exception {
        ConfigManager.setShowHudStatus(true);
        // With no totems the counter is red.
        assertTrue(frame().containsAll(List.of("FFFF4444 Totems: 0", "FF884444 Low Warning: ON")));
        run("give 40 totem_of_undying", "give 9 totem_of_undying");
        // Two totems, offhand and hotbar, turn the counter orange and add the red low line.
        assertTrue(frame().containsAll(List.of("FFFFAA00 Totems: 2", "FFFF4444 Low Totems!")));

        // The client is shared by all tests in the class, so this option is reset afterwards.
        mc.field_1690.field_1842 = true;
        assertEquals(List.of(), frame());
        mc.field_1690.field_1842 = false;
    }
}
