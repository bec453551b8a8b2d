/*
 * Checks that ConfigManager writes the config file on each setter call and reads it back in load.
 * It also checks that a missing, empty, malformed, null-valued or unreadable file falls back to
 * defaults, and that the cooldown setter clamps to 0-20.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    @Test
    void settingsAreSavedOnChangeAndReadAtStart() throws Exception {
        ConfigManager.setOnlyTotemPop(true);
        ConfigManager.toggleSlotLocked(12);
        // The file is read straight after the setters with no explicit save, so each setter must
        // write it.
        assertTrue(config().get("onlyTotemPop").getAsBoolean());
        assertEquals(12, config().getAsJsonArray("lockedSlots").get(0).getAsInt());

        // A partial file: the keys it lacks take their defaults, here cooldown 5 and pause on.
        Files.writeString(CONFIG, "{\"targetSlot\": 40, \"keypearlKey\": 80}");
        ConfigManager.load();
        assertEquals(40, ConfigManager.getTargetSlot());
        assertEquals(80, ConfigManager.getKeypearlKey());
        assertEquals(5, ConfigManager.getCooldownTicks());
        assertTrue(ConfigManager.isPauseWhenInventoryOpen());
    }

    @Test
    void missingEmptyMalformedUnreadableOrNullFieldsGiveDefaults() throws Exception {
        ConfigManager.setTargetSlot(7);
        // Target 7 was saved, so load must drop the value held in memory and fall back to default
        // 0 when the file is gone.
        Files.delete(CONFIG);
        ConfigManager.load();
        assertEquals(0, ConfigManager.getTargetSlot());

        Files.writeString(CONFIG, "");
        ConfigManager.load();
        assertTrue(ConfigManager.isExcludeOffhandAsSource());

        // Truncated JSON that cannot be parsed.
        Files.writeString(CONFIG, "{\"targetSlot\": 7,");
        ConfigManager.load();
        assertEquals(0, ConfigManager.getTargetSlot());

        // An explicit null for the set gives an empty set rather than an error.
        Files.writeString(CONFIG, "{\"lockedSlots\": null}");
        ConfigManager.load();
        assertEquals(Set.of(), ConfigManager.getLockedSlots());
        assertFalse(ConfigManager.isSlotLocked(3));

        Files.delete(CONFIG);
        // A folder at the file's path cannot be read as a file. The finally removes it so later
        // tests can write the file again.
        Files.createDirectory(CONFIG);
        try {
            ConfigManager.load();
            assertEquals(5, ConfigManager.getCooldownTicks());
        } finally {
            Files.delete(CONFIG);
        }
    }

    @Test
    void cooldownSetterClampsToZeroToTwenty() {
        // 25 is clamped down to 20 and -3 up to 0.
        ConfigManager.setCooldownTicks(25);
        assertEquals(20, ConfigManager.getCooldownTicks());
        ConfigManager.setCooldownTicks(-3);
        assertEquals(0, ConfigManager.getCooldownTicks());
    }
}
