/*
 * Checks that the low-totem warning, a chat line plus a sound, fires once when the count is two.
 * It fires again only after the count rises above two and drops back.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LowWarningTest extends GameTest {
    @Test
    void warnsOncePerDropToTwoAndAgainAfterRisingAboveTwo() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        // Two totems from the start: three ticks print the pair only once.
        run("give 0 totem_of_undying", "give 40 totem_of_undying", "tick 3");
        List<String> warning = List.of("[chat] §e⚠ Low Totems: 2 left!", "[sound] field_14627 volume 0.5 pitch 1.5");
        assertEquals(warning, mc.field_1724.output);

        // Three totems rearm the warning; dirt replacing slot 9 drops the count to two, so the
        // pair repeats.
        run("give 9 totem_of_undying", "tick", "give 9 dirt", "tick 2");
        assertEquals(List.of(warning.get(0), warning.get(1), warning.get(0), warning.get(1)), mc.field_1724.output);
    }
}
