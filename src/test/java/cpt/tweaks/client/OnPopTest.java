/*
 * Checks that on-pop mode refills only after the target was seen holding a totem and then found
 * empty, and then refills on the next tick.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class OnPopTest extends GameTest {
    @Test
    void refillsAtOnceButOnlyAfterTheTargetWasSeenHoldingATotem() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        ConfigManager.setOnPopMode(true);
        run("give 20 totem_of_undying", "give 21 totem_of_undying", "tick 3");
        // Target 0 has never held a totem, so nothing is clicked even though slots 20 and 21 hold
        // totems.
        assertEquals(List.of(), clicks());

        // The tick sees the totem in slot 0, the pop uses it, and the next tick refills from 20.
        run("give 0 totem_of_undying", "tick", "pop", "tick");
        assertEquals(List.of(20, 36, 20), clicks());
    }
}
