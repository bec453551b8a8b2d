/*
 * Drives the slot selector, opened before each test, through every control. It checks the saved
 * settings, tooltips, cooldown limits, slot blocking and the offhand target cell.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Positions are GUI pixels of the 427x240 window; the grid's top row is slots 9-17, its bottom row the hotbar. */
class SelectorScreenTest extends GameTest {
    @BeforeEach
    void openSelector() throws Exception {
        // Right shift and a tick open the selector.
        run("key 344", "tick");
    }

    @Test
    void everyControlChangesAndSavesItsSetting() throws Exception {
        // Grid cells are 18 px apart: x 60 is the first column and x 132 four columns on, y 104
        // the top row and y 158 the hotbar row. So 60,104 targets slot 9 and the right click at
        // 132,158 blocks slot 4. The cooldown goes 5 to 6, and the four clicks at x 300 hit the
        // checkboxes 21 px apart.
        run("click 100 80", "click 60 104", "click 132 158 1", "click 343 82", "click 278 82",
                "click 300 103", "click 300 124", "click 300 145", "click 300 166");
        JsonObject config = config();
        assertTrue(config.get("autoTotemEnabled").getAsBoolean());
        assertEquals(9, config.get("targetSlot").getAsInt());
        assertEquals(4, config.getAsJsonArray("lockedSlots").get(0).getAsInt());
        assertEquals(6, config.get("cooldownTicks").getAsInt());
        assertTrue(config.get("onPopMode").getAsBoolean());
        assertFalse(config.get("excludeOffhandAsSource").getAsBoolean());
        assertTrue(config.get("excludeHotbarAsSource").getAsBoolean());
        assertFalse(config.get("pauseWhenInventoryOpen").getAsBoolean());

        // 130,178 lies below the grid on the offhand cell, slot 40.
        run("click 130 178");
        assertEquals(40, config().get("targetSlot").getAsInt());
        // Hovering a cell shows its slot name; hovering a checkbox shows its description.
        assertTrue(Main.frame(60, 104).texts.contains("FFFFFFFF Slot 9"));
        assertTrue(Main.frame(300, 103).texts.contains("FFFFFFFF Only fill totem after it pops"));
        run("click 300 187");
        assertInstanceOf(MoreSettingsScreen.class, mc.field_1755);
    }

    @Test
    void cooldownStaysInRangeBlockingTogglesAndOffhandTargetShows() throws Exception {
        ConfigManager.setCooldownTicks(19);
        // From 19, two clicks on the right side stop at 20; from 1, two on the left stop at 0.
        run("click 343 82", "click 322 82");
        assertEquals(20, ConfigManager.getCooldownTicks());
        ConfigManager.setCooldownTicks(1);
        run("click 257 82", "click 278 82");
        assertEquals(0, ConfigManager.getCooldownTicks());

        // A right click blocks slot 9 without making it the target, and a right click on the
        // auto-totem control leaves it off.
        run("click 60 104 1", "click 100 80 1");
        assertTrue(Main.frame(60, 104).texts.contains("FFFFFFFF Slot 9 (Blocked)"));
        assertFalse(ConfigManager.isAutoTotemEnabled());
        assertEquals(0, ConfigManager.getTargetSlot());
        // A second right click unblocks the slot.
        run("click 60 104 1");
        assertFalse(ConfigManager.isSlotLocked(9));

        run("click 130 178");
        // The offhand target cell is marked in green; 60,158 (hotbar slot 0) retargets it and
        // leaves the cell plain again.
        assertTrue(frame().contains("FF00FF88 >> Offhand <<"));
        run("click 60 158");
        assertEquals(0, ConfigManager.getTargetSlot());
        assertTrue(frame().contains("FF88AACC Offhand"));
    }
}
