/*
 * Checks that refilling waits while the inventory screen is open with pause on, its default, and
 * while the selector screen is open. It runs once pause is off.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class PauseTest extends GameTest {
    @Test
    void waitsWhileTheInventoryIsOpenWhenSetAndWhileTheGameIsPaused() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        run("give 20 totem_of_undying", "inventory", "tick 3");
        assertEquals(List.of(), clicks());
        // Replacing the inventory with the mod's own screen still blocks refills.
        mc.method_1507(new TotemSlotSelectorScreen());
        run("tick 3");
        assertEquals(List.of(), clicks());

        ConfigManager.setPauseWhenInventoryOpen(false);
        // With pause off, the reopened inventory no longer blocks, and one tick refills.
        run("inventory", "tick");
        assertEquals(List.of(20, 36, 20), clicks());
    }
}
