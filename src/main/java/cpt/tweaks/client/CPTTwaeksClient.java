/*
 * Sets up the client side: loads the saved config, registers two key bindings under a category
 * named from the shared mod id, registers the HUD overlay, and hooks one end-of-tick handler. Each
 * tick, that handler works through pending presses of both bindings, advances TotemManager and
 * KeypearlManager, and then polls the keypearl key straight from GLFW.
 */
package cpt.tweaks.client;

import cpt.tweaks.CPTTwaeks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CPTTwaeksClient implements ClientModInitializer {

    private static class_304 openMenuKey;
    private static class_304 toggleAutoTotemKey;
    /**
     * Keypearl key state from the previous poll, so execute fires once per press rather than on
     * every tick the key is held.
     */
    private static boolean wasKpPressed = false;

    @Override
    public void onInitializeClient() {
        // Runs before any registration, so the overlay and the tick handler read stored values
        // rather than defaults.
        ConfigManager.load();

        class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(CPTTwaeks.MOD_ID, "category"));

        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cpt-twaeks.openmenu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            category
        ));

        // This binding starts with no key assigned.
        toggleAutoTotemKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cpt-twaeks.toggle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_UNKNOWN,
            category
        ));

        TotemHudOverlay.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openMenuKey.method_1436()) {
                // Presses made while field_1724 is null are still used up by the loop; they just
                // open nothing.
                if (client.field_1724 != null) {
                    class_310.method_1551().method_1507(new TotemSlotSelectorScreen());
                }
            }

            while (toggleAutoTotemKey.method_1436()) {
                ConfigManager.setAutoTotemEnabled(!ConfigManager.isAutoTotemEnabled());
            }

            TotemManager.tick();
            KeypearlManager.tick();

            // Poll the raw key state of the configured keypearl key and fire on the press edge
            if (ConfigManager.isKeypearlEnabled() && ConfigManager.getKeypearlKey() >= 0) {
                // Reading GLFW directly lets any key code stored in config work without a
                // registered binding; the check above skips negative codes, which mean unset.
                long window = GLFW.glfwGetCurrentContext();
                // With no context or a non-null field_1755 the poll is skipped, and wasKpPressed
                // keeps its previous value.
                if (window != 0L && client.field_1755 == null) {
                    boolean isDown = GLFW.glfwGetKey(window, ConfigManager.getKeypearlKey()) == GLFW.GLFW_PRESS;
                    if (isDown && !wasKpPressed) {
                        KeypearlManager.execute();
                    }
                    wasKpPressed = isDown;
                }
            }
        });
    }
}
