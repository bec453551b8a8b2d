/*
 * Draws two HUD elements on each HUD render through a Fabric HudRenderCallback: a top-left list of
 * active settings and a cooldown bar near the bottom center. Both read ConfigManager flags and
 * TotemManager values on every call, so nothing carries over between frames. register attaches the
 * listener.
 */
package cpt.tweaks.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1661;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class TotemHudOverlay {

    public static void register() {
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> {
            class_310 mc = class_310.method_1551();
            // Nothing is drawn while field_1724 is null, which also keeps the totem counting below
            // from reading a missing inventory, or while field_1690.field_1842 is set.
            if (mc.field_1724 == null || mc.field_1690.field_1842) return;

            if (ConfigManager.isShowHudStatus()) {
                renderSettingsHud(guiGraphics, mc);
            }

            // The bar needs both its own flag and auto-totem to be on.
            if (ConfigManager.isShowCooldownBar() && ConfigManager.isAutoTotemEnabled()) {
                renderCooldownBar(guiGraphics, mc);
            }
        });
    }

    /* ========== Settings HUD ========== */
    private static void renderSettingsHud(class_332 g, class_310 mc) {
        int baseX = 4;
        int baseY = 4;
        int lineH = 10;
        int barW = 2;

        // Each entry pairs the text with an ARGB hex string that is parsed when drawn.
        List<String[]> lines = new ArrayList<>();

        if (ConfigManager.isAutoTotemEnabled()) {
            lines.add(new String[]{"Auto-Totem: ON", "0xFF00FF88"});
        }
        if (ConfigManager.isKeypearlEnabled()) {
            lines.add(new String[]{"Keypearl: ON", "0xFFCC44FF"});
        }
        if (!ConfigManager.isExcludeOffhandAsSource()) {
            lines.add(new String[]{"Offhand Source: ON", "0xFFFF8800"});
        }
        if (!ConfigManager.isExcludeHotbarAsSource()) {
            lines.add(new String[]{"Hotbar Source: ON", "0xFFFF8800"});
        }
        if (ConfigManager.isPauseWhenInventoryOpen()) {
            lines.add(new String[]{"Inv Pause: ON", "0xFFFF8800"});
        }
        if (ConfigManager.isOnPopMode()) {
            lines.add(new String[]{"On Pop: ON", "0xFFFF8800"});
        }
        if (ConfigManager.isShowTotemCounter()) {
            class_1661 inv = mc.field_1724.method_31548();
            int count = TotemManager.countTotems(inv);
            String text = "Totems: " + count;
            // 0 totems gives red, 1 or 2 gives amber, and 3 or more gives cyan.
            String color = count == 0 ? "0xFFFF4444" : (count <= 2 ? "0xFFFFAA00" : "0xFF00CCFF");
            lines.add(new String[]{text, color});
        }
        if (ConfigManager.isLowTotemWarning()) {
            class_1661 inv = mc.field_1724.method_31548();
            int count = TotemManager.countTotems(inv);
            // Only 1 or 2 totems raise the alert; both 0 and 3 or more show the plain status line.
            if (count > 0 && count <= 2) {
                lines.add(new String[]{"Low Totems!", "0xFFFF4444"});
            } else {
                lines.add(new String[]{"Low Warning: ON", "0xFF884444"});
            }
        }

        if (lines.isEmpty()) return;

        // Widest text first by font width, so the list narrows downward.
        lines.sort(Comparator.comparingInt((String[] entry) -> mc.field_1772.method_1727(entry[0])).reversed());

        // The accent bar spans every line, e.g. 4 lines gives 40 pixels.
        int barH = lines.size() * lineH;
        g.method_25294(baseX, baseY, baseX + barW, baseY + barH, 0xFF00CCFF);

        int curY = baseY;
        for (String[] line : lines) {
            String text = line[0];
            // Parsed as a long because values like FF00FF88 exceed the int range; the cast keeps
            // the low 32 bits, giving a negative int with full alpha.
            int color = (int) Long.parseLong(line[1].replace("0x", ""), 16);
            g.method_51433(mc.field_1772, text, baseX + barW + 3, curY, color, true);
            curY += lineH;
        }
    }

    /* ========== Cooldown Bar ========== */
    private static void renderCooldownBar(class_332 g, class_310 mc) {
        int cd = TotemManager.getCooldown();
        int maxCd = TotemManager.getMaxCooldown();
        int screenWidth = mc.method_22683().method_4486();
        int barW = 80;
        int barH = 5;
        int x = screenWidth / 2 - barW / 2;
        // The bar sits 42 pixels above the bottom of the method_4502 height.
        int y = mc.method_22683().method_4502() - 42;

        // Guards the division below against a zero max and hides the bar when no cooldown is
        // running.
        if (maxCd <= 0 || cd <= 0) return;

        // Background
        g.method_25294(x, y, x + barW, y + barH, 0xAA080814);

        // Fill
        float progress = 1.0f - (float) cd / maxCd;
        // e.g. cd 15 with max 20 gives progress 0.25 and 20 of 80 pixels filled; the fill grows as
        // cd counts down.
        int filled = (int) (barW * progress);
        g.method_25294(x, y, x + filled, y + barH, 0xFF00CCFF);

        // Border
        TotemSlotSelectorScreen.drawRoundedBorder(g, x - 1, y - 1, barW + 2, barH + 2, 2, 100, 0x00CCFF);
    }
}
