/*
 * Builds a centered settings card with a title bar above it, one Keypearl hotkey row and five
 * on/off rows, each writing straight to ConfigManager. Each toggle handler flips one setting and
 * then calls rebuildLayout, which starts with method_37067 and adds fresh widgets built from the
 * current config. Rendering advances a shared animation clock used by every pulsing border, clears
 * tooltipText, lets hovered rows set it while they draw, and draws it last. Button-1 clicks and
 * key presses reach the screen first, so the Keypearl row can be armed and then take the next key
 * code as its hotkey.
 */
package cpt.tweaks.client;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_6382;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class MoreSettingsScreen extends class_437 {

    /**
     * Card bounds, set only by rebuildLayout and read by render to place both the title bar and
     * the card.
     */
    private int bgX, bgY, bgW, bgH;
    /**
     * Seconds of wall-clock time summed across frames; every sine-based glow pulse reads it.
     */
    private float animTick = 0;
    /**
     * Zero means no frame has been drawn yet, so the first frame gets a dt of 0 instead of the
     * full epoch time.
     */
    private long lastTime = 0;
    /**
     * Per-frame tooltip slot that hovered widgets write while they draw and render reads
     * afterwards.
     */
    private String tooltipText = null;

    private static final int RADIUS = 6;

    public MoreSettingsScreen() {
        super(class_2561.method_43470("More Settings"));
    }

    @Override
    protected void method_25426() {
        // The layout runs on every init, so the card is re-centered from the current field_22789
        // and field_22790 values.
        super.method_25426();
        rebuildLayout();
    }

    private void rebuildLayout() {
        // Widgets are rebuilt from scratch, so any state held only in a widget, such as the
        // Keypearl armed flag, is lost here.
        this.method_37067();
        this.tooltipText = null;

        int toggleW = 150;
        int toggleH = 18;
        int toggleGap = 4;
        int padX = 16;
        // 150 + 16 * 2 = 182 pixels wide.
        int contentW = toggleW + padX * 2;
        int titleBarH = 20;

        this.bgW = contentW;
        // 20 + 10 + 6 * (18 + 4) + 20 = 182; the factor 6 matches the six rows added below, so
        // adding a row means raising it.
        this.bgH = titleBarH + 10 + 6 * (toggleH + toggleGap) + 20;
        this.bgX = (this.field_22789 - this.bgW) / 2;
        // Adds titleBarH / 2 + 2 = 12 pixels to make room for the title bar drawn above the card;
        // for a height of 480 this gives (480 - 182) / 2 + 12 = 161.
        this.bgY = (this.field_22790 - this.bgH) / 2 + titleBarH / 2 + 2;

        // The first row starts 28 pixels below the card top, just under the title bar height plus
        // padding.
        int ry = this.bgY + titleBarH + 8;
        int rx = this.bgX + padX;

        // This row reads its on/off state and key from ConfigManager on every draw, so it takes no
        // state argument.
        this.method_37063(new KeypearlHotkeyToggle(rx, ry, toggleW, toggleH));
        ry += toggleH + toggleGap;

        // The on/off value is captured once here, so the handler must rebuild the layout; without
        // it the row would keep showing the old state.
        this.method_37063(new NeonToggle(rx, ry, toggleW, toggleH,
                "Totem Count", ConfigManager.isShowTotemCounter(),
                0xFF00CCFF, 0xFF00DDFF, b -> {
            ConfigManager.setShowTotemCounter(!ConfigManager.isShowTotemCounter());
            rebuildLayout();
        }, "Show totem count on HUD"));
        ry += toggleH + toggleGap;

        this.method_37063(new NeonToggle(rx, ry, toggleW, toggleH,
                "Low Warning", ConfigManager.isLowTotemWarning(),
                0xFFCC4444, 0xFFFF6666, b -> {
            ConfigManager.setLowTotemWarning(!ConfigManager.isLowTotemWarning());
            rebuildLayout();
        }, "Warn when totems are low"));
        ry += toggleH + toggleGap;

        this.method_37063(new NeonToggle(rx, ry, toggleW, toggleH,
                "Cooldown Bar", ConfigManager.isShowCooldownBar(),
                0xFF00CCFF, 0xFF00DDFF, b -> {
            ConfigManager.setShowCooldownBar(!ConfigManager.isShowCooldownBar());
            rebuildLayout();
        }, "Show cooldown bar on HUD"));
        ry += toggleH + toggleGap;

        this.method_37063(new NeonToggle(rx, ry, toggleW, toggleH,
                "Only Totem Pop", ConfigManager.isOnlyTotemPop(),
                0xFFCC6600, 0xFFFF8800, b -> {
            ConfigManager.setOnlyTotemPop(!ConfigManager.isOnlyTotemPop());
            rebuildLayout();
        }, "Only totem refills on pop, no effects"));
        ry += toggleH + toggleGap;

        this.method_37063(new NeonToggle(rx, ry, toggleW, toggleH,
                "HUD", ConfigManager.isShowHudStatus(),
                0xFF00CCFF, 0xFF00DDFF, b -> {
            ConfigManager.setShowHudStatus(!ConfigManager.isShowHudStatus());
            rebuildLayout();
        }, "Show settings HUD on screen"));

        // Back button sits inside the title bar drawn above the card
        int titleBarX = this.bgX + 10;
        // bgY - 28 must match the titleBarY that render computes, or the button would drift off
        // the drawn bar.
        int titleBarY = this.bgY - titleBarH - 8;
        // A 14-pixel button placed 3 pixels into the 20-pixel bar leaves a 3-pixel margin above
        // and below.
        this.method_37063(new BackBtn(titleBarX + 2, titleBarY + 3, 14, 14));
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        long now = System.currentTimeMillis();
        if (lastTime == 0) lastTime = now;
        // Milliseconds to seconds, e.g. 16 ms gives dt = 0.016.
        float dt = (now - lastTime) / 1000f;
        lastTime = now;
        animTick += dt;
        // Cleared before widgets draw, so a tooltip only appears while something is hovered in
        // this frame.
        tooltipText = null;

        this.method_52752(guiGraphics);

        int titleBarH = 20;
        int titleBarPad = 10;
        int titleBarX = bgX + titleBarPad;
        int titleBarW = bgW - titleBarPad * 2;
        int titleBarY = bgY - titleBarH - 8;

        TotemSlotSelectorScreen.drawRoundedRect(guiGraphics, titleBarX, titleBarY, titleBarW, titleBarH,
                RADIUS, 0xDD080814);

        // Alpha swings between 30 and 90, one full cycle every pi seconds.
        int titleGlowA = (int)(60 + 30 * Math.sin(animTick * 2));
        TotemSlotSelectorScreen.drawRoundedBorder(guiGraphics,
                titleBarX - 1, titleBarY - 1, titleBarW + 2, titleBarH + 2,
                RADIUS + 1, titleGlowA, 0x00CCFF);

        String title = "More Settings";
        int tw = this.field_22793.method_1727(title);
        guiGraphics.method_51433(this.field_22793, title,
                titleBarX + (titleBarW - tw) / 2, titleBarY + 6, 0xFF00CCFF, false);

        // The card is drawn after the title bar and before the widgets, so the rows sit on top of
        // it.
        TotemSlotSelectorScreen.drawRoundedRect(guiGraphics, bgX, bgY, bgW, bgH, RADIUS, 0xDD080814);

        int glowA = (int)(50 + 35 * Math.sin(animTick * 2));
        TotemSlotSelectorScreen.drawRoundedBorder(guiGraphics,
                bgX - 1, bgY - 1, bgW + 2, bgH + 2,
                RADIUS + 1, glowA, 0x00CCFF);

        // The widgets draw here and may set tooltipText, which is why the tooltip check must come
        // after this call.
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        if (tooltipText != null) {
            guiGraphics.method_51438(this.field_22793,
                    class_2561.method_43470(tooltipText), mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(class_11909 mouseButtonEvent, boolean doubleClick) {
        // A button-1 press over the Keypearl row (method_49606 true) flips its armed state and is
        // consumed; any other press falls through to the superclass.
        if (mouseButtonEvent.method_74245() == 1) {
            int mx = (int)mouseButtonEvent.comp_4798();
            int my = (int)mouseButtonEvent.comp_4799();
            for (class_364 e : this.method_25396()) {
                if (e instanceof KeypearlHotkeyToggle kh && kh.method_49606()) {
                    kh.waitingForInput = !kh.waitingForInput;
                    return true;
                }
            }
        }
        return super.method_25402(mouseButtonEvent, doubleClick);
    }

    @Override
    public boolean method_25404(class_11908 keyEv) {
        // While the Keypearl row is armed, any key code is stored as the hotkey; the rebuild then
        // replaces the row with an unarmed one.
        for (class_364 e : this.method_25396()) {
            if (e instanceof KeypearlHotkeyToggle kh) {
                if (kh.waitingForInput) {
                    ConfigManager.setKeypearlKey(keyEv.comp_4795());
                    kh.waitingForInput = false;
                    this.rebuildLayout();
                    return true;
                }
            }
        }
        return super.method_25404(keyEv);
    }

    @Environment(EnvType.CLIENT)
    private class BackBtn extends class_339 {
        BackBtn(int x, int y, int w, int h) {
            super(x, y, w, h, class_2561.method_43473());
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float dt) {
            int bg = this.method_49606() ? 0xFF2A2A3A : 0xFF141420;
            TotemSlotSelectorScreen.drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 3, bg);
            int ba = this.method_49606() ? 120 : 60;
            TotemSlotSelectorScreen.drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 3, ba, 0x00CCFF);
            int cx = this.method_46426() + this.method_25368() / 2;
            int cy = this.method_46427() + this.method_25364() / 2;
            // These three fills draw a left arrow: a 4-pixel shaft on row cy and one pixel above
            // and below at cx - 3 for the head.
            g.method_25294(cx - 4, cy, cx, cy + 1, 0xFF00CCFF);
            g.method_25294(cx - 3, cy - 1, cx - 2, cy, 0xFF00CCFF);
            g.method_25294(cx - 3, cy + 1, cx - 2, cy + 2, 0xFF00CCFF);
        }

        @Override
        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
            // Passes a new TotemSlotSelectorScreen to method_1507; settings are already stored
            // because each toggle writes to ConfigManager when clicked.
            class_310.method_1551().method_1507(new TotemSlotSelectorScreen());
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }

    @Environment(EnvType.CLIENT)
    private class NeonToggle extends class_339 {
        private final String label;
        private final boolean isOn;
        private final int accentColor;
        private final int accentGlow;
        private final Consumer<class_339> handler;
        private final String tooltip;

        NeonToggle(int x, int y, int w, int h, String label, boolean isOn,
                   int accentColor, int accentGlow, Consumer<class_339> handler, String tooltip) {
            super(x, y, w, h, class_2561.method_43473());
            this.label = label;
            this.isOn = isOn;
            this.accentColor = accentColor;
            this.accentGlow = accentGlow;
            this.handler = handler;
            this.tooltip = tooltip;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float dt) {
            int bg = this.method_49606() ? 0xFF1E1E2E : 0xFF141420;
            TotemSlotSelectorScreen.drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, bg);

            // When on, alpha pulses between 40 and 160; when off it stays at 25. The mask drops
            // the alpha byte because alpha is passed separately.
            int borderA = this.isOn ? (int)(100 + 60 * Math.sin(animTick * 3)) : 25;
            TotemSlotSelectorScreen.drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, borderA, accentColor & 0x00FFFFFF);

            if (this.isOn) {
                // A second, fainter ring one pixel outside, alpha 10 to 40, appears only when on.
                int ga = (int)(25 + 15 * Math.sin(animTick * 4));
                TotemSlotSelectorScreen.drawRoundedBorder(g,
                        this.method_46426() - 1, this.method_46427() - 1,
                        this.method_25368() + 2, this.method_25364() + 2,
                        5, ga, accentColor & 0x00FFFFFF);
            }

            String status = this.isOn ? "ON" : "OFF";
            int statusColor = this.isOn ? accentGlow : 0xFF664444;

            // Label and status are measured together so the pair is centered, e.g. width 150 and
            // total 90 gives textX = x + 30.
            int labelW = MoreSettingsScreen.this.field_22793.method_1727(label + ": ");
            int totalW = labelW + MoreSettingsScreen.this.field_22793.method_1727(status);
            int textX = this.method_46426() + (this.method_25368() - totalW) / 2;
            // For the 18-pixel rows this puts the text at y + 5.
            int textY = this.method_46427() + (this.method_25364() - 8) / 2;

            g.method_51433(MoreSettingsScreen.this.field_22793, label + ": ", textX, textY, 0xFFBBBBBB, true);
            g.method_51433(MoreSettingsScreen.this.field_22793, status, textX + labelW, textY, statusColor, true);

            // Rows draw in order, so if more than one reported hover, the last one drawn would
            // win.
            if (this.method_49606() && tooltip != null) {
                MoreSettingsScreen.this.tooltipText = tooltip;
            }
        }

        @Override
        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
            // The widget is passed in, but the handlers built in rebuildLayout ignore it.
            handler.accept(this);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }

    @Environment(EnvType.CLIENT)
    private class KeypearlHotkeyToggle extends class_339 {
        private final String label = "Keypearl";
        /**
         * True while the next key press should become the hotkey; it resets when rebuildLayout
         * replaces this widget.
         */
        private boolean waitingForInput = false;

        KeypearlHotkeyToggle(int x, int y, int w, int h) {
            super(x, y, w, h, class_2561.method_43473());
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float dt) {
            // Read fresh every frame, so this row never shows a stale value.
            boolean isOn = ConfigManager.isKeypearlEnabled();
            int hotkey = ConfigManager.getKeypearlKey();
            int accentColor = 0xFFAA00FF;
            int accentGlow = 0xFFCC44FF;

            int bg = this.method_49606() ? 0xFF1E1E2E : 0xFF141420;
            TotemSlotSelectorScreen.drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, bg);

            int borderA = isOn ? (int)(100 + 60 * Math.sin(animTick * 3)) : 25;
            TotemSlotSelectorScreen.drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, borderA, accentColor & 0x00FFFFFF);

            if (isOn) {
                int ga = (int)(25 + 15 * Math.sin(animTick * 4));
                TotemSlotSelectorScreen.drawRoundedBorder(g,
                        this.method_46426() - 1, this.method_46427() - 1,
                        this.method_25368() + 2, this.method_25364() + 2,
                        5, ga, accentColor & 0x00FFFFFF);
            }

            String status;
            int statusColor;
            // The armed prompt takes priority over both the on and off displays.
            if (waitingForInput) {
                status = "[ Press a key ]";
                statusColor = 0xFFFFFF00;
            } else if (isOn) {
                // A negative code shows "None"; GLFW returns null for keys with no printable name,
                // so such keys fall back to the raw code, e.g. "Key 290".
                String keyName = hotkey >= 0 ? GLFW.glfwGetKeyName(hotkey, 0) : "None";
                if (keyName == null) keyName = "Key " + hotkey;
                status = "ON (" + keyName + ")";
                statusColor = accentGlow;
            } else {
                status = "OFF";
                statusColor = 0xFF664444;
            }

            int labelW = MoreSettingsScreen.this.field_22793.method_1727(label + ": ");
            int totalW = labelW + MoreSettingsScreen.this.field_22793.method_1727(status);
            int textX = this.method_46426() + (this.method_25368() - totalW) / 2;
            int textY = this.method_46427() + (this.method_25364() - 8) / 2;

            g.method_51433(MoreSettingsScreen.this.field_22793, label + ": ", textX, textY, 0xFFBBBBBB, true);
            g.method_51433(MoreSettingsScreen.this.field_22793, status, textX + labelW, textY, statusColor, true);

            // No tooltip is set while armed, so only the prompt is shown.
            if (this.method_49606() && !waitingForInput) {
                MoreSettingsScreen.this.tooltipText = "LClick: Toggle on/off\nRClick for hotkey settings";
            }
        }

        @Override
        public void method_25348(class_11909 mouseButtonEvent, boolean doubleClick) {
            // Button 0 flips the feature and rebuilds; the rebuild also discards any armed state.
            if (mouseButtonEvent.method_74245() == 0) {
                ConfigManager.setKeypearlEnabled(!ConfigManager.isKeypearlEnabled());
                MoreSettingsScreen.this.rebuildLayout();
            } else if (mouseButtonEvent.method_74245() == 1) {
                waitingForInput = !waitingForInput;
            }
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }
}
