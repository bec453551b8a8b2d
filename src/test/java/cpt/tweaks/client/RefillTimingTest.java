package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RefillTimingTest extends GameTest {
    @Test
    void waitsTenTicksAfterAPopAndCoolsDownAtLeastFourTicks() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        // Zero is requested, yet refills stay at least four ticks apart.
        ConfigManager.setCooldownTicks(0);
        run("give 20 totem_of_undying", "give 21 totem_of_undying", "give 22 totem_of_undying", "tick", "pop", "tick 4");
        assertEquals(3, clicks().size());
        run("tick");
        // The refill comes on the fifth tick after the pop.
        assertEquals(6, clicks().size());

        // Four ticks of cooldown, one that sees the totem, the pop, then the tick that sees it gone and ten more.
        run("tick 5", "pop", "tick 11");
        assertEquals(6, clicks().size());
        run("tick");
        // The twelfth tick after the second pop refills.
        assertEquals(9, clicks().size());
    }
}
