/*
 * Checks that an open chest blocks every refill click, even with inventory pause off, and that the
 * refill runs on the first tick after Escape closes it.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class ContainerPauseTest extends GameTest {
    @Test
    void clicksNothingInAnOpenContainerAndRefillsOnceItCloses() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        ConfigManager.setOnPopMode(true);
        ConfigManager.setPauseWhenInventoryOpen(false);
        // The first tick sees target 0 holding a totem, which on-pop mode needs before it refills
        // after the pop.
        run("give 0 totem_of_undying", "give 20 totem_of_undying", "give 18 ender_pearl", "tick",
                "chest", "pop", "tick 3");
        assertEquals(List.of(), clicks());
        assertTrue(inventory().method_5438(18).method_31574(class_1802.field_8634));

        // GLFW key 256 is Escape. The next tick clicks the inventory-menu slots 20, 36, 20.
        run("key 256", "tick");
        assertEquals(List.of(20, 36, 20), clicks());
        assertTrue(inventory().method_5438(0).method_31574(class_1802.field_8288));
    }
}
