/*
 * Checks that with only-totem-pop on, the ticks after a pop remove regeneration and absorption for
 * sixty ticks, and that a later pop's effects stay.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import net.minecraft.class_1294;

import org.junit.jupiter.api.Test;

class OnlyTotemPopTest extends GameTest {
    @Test
    void removesRegenerationAndAbsorptionForSixtyTicksAfterAPop() throws Exception {
        ConfigManager.setAutoTotemEnabled(true);
        ConfigManager.setOnlyTotemPop(true);
        // Each pop adds both effects; the ticks after it remove them.
        run("give 0 totem_of_undying", "tick", "pop", "tick", "tick");
        // Set.of() equals an empty LinkedHashSet, since Set equality ignores the implementation.
        assertEquals(Set.of(), mc.field_1724.effects);

        // The 60th tick still removes them (here from an offhand pop), the next does not.
        run("tick 58", "give 40 totem_of_undying", "pop", "tick");
        assertEquals(Set.of(), mc.field_1724.effects);
        // A pop after the window keeps both effects past the next tick.
        run("give 40 totem_of_undying", "pop", "tick");
        assertEquals(Set.of(class_1294.field_5924, class_1294.field_5898), mc.field_1724.effects);
    }
}
