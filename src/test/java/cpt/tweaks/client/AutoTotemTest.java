/*
 * Checks that enabled auto-totem fills the empty target slot 0 with a totem on the first tick,
 * using three clicks, and then draws the cooldown bar until the cooldown runs out.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1802;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class AutoTotemTest extends GameTest {
    /** A pixel inside the 80x5 cooldown bar, centred 42 px above the bottom of the window. */
    static int cooldownBarPixel() {
        // The frame is taken with the mouse at -1,-1, and its image is SCALE times the GUI size,
        // so both GUI coordinates are multiplied before the pixel is read.
        return Main.frame(-1, -1).image.getRGB(175 * class_332.SCALE, 200 * class_332.SCALE);
    }

    @Test
    void movesTheLowestTotemIntoTheTargetWithThreePredictedPickupsThenCoolsDown() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        run("give 20 totem_of_undying", "give 21 totem_of_undying", "tick");

        // Inventory slot 20 is menu slot 20 and hotbar slot 0 is menu slot 36, so the clicks pick
        // up from 20, place at 36, then return the target's old content (nothing here) to 20.
        assertEquals(List.of(20, 36, 20), clicks());
        assertTrue(inventory().method_5438(0).method_31574(class_1802.field_8288));
        assertTrue(inventory().method_5438(20).method_7960());
        assertTrue(inventory().method_5438(21).method_31574(class_1802.field_8288));

        // The default cooldown is 5 ticks: after two of them this pixel still has the bar's
        // colour, and after five only the background colour is left.
        run("tick 2");
        assertEquals(0xFF00CCFF, cooldownBarPixel());
        run("tick 3");
        assertEquals(0xFF405060, cooldownBarPixel());
        assertEquals(3, clicks().size());
    }
}
