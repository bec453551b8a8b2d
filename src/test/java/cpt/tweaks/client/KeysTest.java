/*
 * Checks both key bindings. Right shift opens the slot selector only while a player exists, and
 * the toggle key does nothing until bound, then flips auto-totem and saves it on each press.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeysTest extends GameTest {
    @Test
    void rightShiftOpensTheSelectorOnlyInAWorld() throws Exception {
        // GLFW key 344 is right shift; with no player, no screen opens.
        mc.field_1724 = null;
        run("key 344", "tick");
        assertNull(mc.field_1755);

        mc.joinWorld();
        run("key 344", "tick");
        assertInstanceOf(TotemSlotSelectorScreen.class, mc.field_1755);
    }

    @Test
    void toggleKeyIsUnboundUntilBoundThenFlipsAndSavesAutoTotem() throws Exception {
        run("key 84", "tick");
        assertFalse(ConfigManager.isAutoTotemEnabled());

        // This binds GLFW key 84 (T) to the toggle; each press then writes the new value to the
        // file.
        run("bind key.cpt-twaeks.toggle 84", "key 84", "tick");
        assertTrue(config().get("autoTotemEnabled").getAsBoolean());
        run("key 84", "tick");
        assertFalse(config().get("autoTotemEnabled").getAsBoolean());
    }
}
