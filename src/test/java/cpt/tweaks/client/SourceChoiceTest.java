/*
 * Checks which slot a refill takes its totem from. Blocked slots are skipped, the hotbar is
 * skipped when excluded, and the offhand is used only when allowed; an offhand target is fed from
 * a main slot.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class SourceChoiceTest extends GameTest {
    /** Menu slots clicked by one refill into a new inventory; the cooldown then runs out before the next. */
    static List<Integer> refill(String... gives) throws Exception {
        // A new inventory and connection make clicks() hold only this refill.
        mc.joinWorld();
        run(gives);
        run("tick");
        List<Integer> clicks = clicks();
        run("tick 5");
        return clicks;
    }

    @Test
    void sourceSkipsBlockedSlotsExcludedHotbarAndOffhandUnlessAllowed() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        ConfigManager.toggleSlotLocked(2);
        // Slot 2 is blocked, so main slot 12 (menu 12) is the source.
        assertEquals(List.of(12, 36, 12), refill("give 2 totem_of_undying", "give 12 totem_of_undying"));

        ConfigManager.setExcludeHotbarAsSource(true);
        // With the hotbar excluded, hotbar slot 3 is skipped for main slot 30.
        assertEquals(List.of(30, 36, 30), refill("give 3 totem_of_undying", "give 30 totem_of_undying"));

        // Only the offhand holds a totem, and it is excluded by default, so nothing is clicked.
        assertEquals(List.of(), refill("give 40 totem_of_undying"));
        ConfigManager.setExcludeOffhandAsSource(false);
        // Once allowed, the offhand is menu slot 45.
        assertEquals(List.of(45, 36, 45), refill("give 40 totem_of_undying"));

        ConfigManager.setTargetSlot(40);
        // Target 40 is the offhand, menu slot 45, so it is fed from main slot 9.
        assertEquals(List.of(9, 45, 9), refill("give 9 totem_of_undying"));
    }
}
