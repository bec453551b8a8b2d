/*
 * Builds and draws a client-side settings panel for the totem feature: a 9×4 grid mirroring the
 * player's inventory, an offhand button, a cooldown stepper and a column of on/off toggles.
 * rebuildLayout works out every position from the window size and recreates all widgets from
 * ConfigManager's current values. Each widget keeps the state it was built with, so the settings
 * handlers write ConfigManager and then call rebuildLayout; only More Settings instead switches
 * screens. Rendering advances a shared animTick clock that the inner widgets read for their
 * pulsing borders, and it paints one tooltip string that widgets set while drawing. Right clicks
 * on slots are caught before normal click handling to toggle source blocking.
 */
package cpt.tweaks.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class TotemSlotSelectorScreen extends class_437 {

    /**
     * Panel rectangle set by rebuildLayout and reused each frame for the background, title bar and
     * divider.
     */
    private int bgX, bgY, bgW, bgH;
    private int dividerX;
    /**
     * Seconds since the first frame, summed in the render method; the inner widget classes read it
     * directly, so every pulse runs on one clock.
     */
    private float animTick = 0.0f;
    /**
     * Wall-clock time of the previous frame in milliseconds; 0 means no frame has run yet, which
     * makes the first delta zero.
     */
    private long lastTime = 0L;
    /**
     * Cleared at the start of each frame, set by whichever widget is hovered while it draws, and
     * painted after all widgets.
     */
    private String tooltipText = null;
    /**
     * Slot widgets kept apart from the general widget list so the right-click hit test can map a
     * mouse position back to an inventory slot index.
     */
    private final List<GlowSlot> slotWidgets = new ArrayList<>();

    /**
     * SLOT_SIZE plus SLOT_PAD gives an 18-pixel pitch per grid cell.
     */
    private static final int SLOT_SIZE = 15;
    private static final int SLOT_PAD = 3;
    private static final int RADIUS = 6;
    private static final int DIVIDER_GAP = 6;

    public TotemSlotSelectorScreen() {
        super(class_2561.method_43470("CPT Tweaks"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Rebuilding on every init keeps all positions in step with the current window size.
        rebuildLayout();
    }

    private void rebuildLayout() {
        // Called first, together with clearing slotWidgets and the tooltip, so each call builds
        // the whole layout from scratch instead of adding to the old one.
        this.method_37067();
        this.slotWidgets.clear();
        this.tooltipText = null;

        int gridCols = 9;
        int gridRows = 4;
        // gridW = 9×18−3 = 159 and gridH = 4×18−3 = 69; one SLOT_PAD is removed so there is no gap
        // after the last cell.
        int gridW = gridCols * (SLOT_SIZE + SLOT_PAD) - SLOT_PAD;
        int gridH = gridRows * (SLOT_SIZE + SLOT_PAD) - SLOT_PAD;

        int leftW = gridW + 12;
        int rightW = 136;

        // With the fixed grid this gives bgW = 171+6+136+20 = 333 and bgH = 69+76 = 145.
        this.bgW = leftW + DIVIDER_GAP + rightW + 20;
        this.bgH = gridH + 70 + 6;
        int titleBarH = 20;

        // Centred, then moved 10 pixels left and held at 20 or more; for a 300-wide window
        // (300−333)/2−10 = −26, which is raised to 20 so the panel keeps a left margin.
        this.bgX = (this.field_22789 - this.bgW) / 2 - 10;
        if (this.bgX < 20) this.bgX = 20;
        // Moved 12 pixels below centre to leave room for the 20-pixel title bar, which render
        // draws 28 pixels above bgY.
        this.bgY = (this.field_22790 - this.bgH) / 2 + titleBarH / 2 + 2;

        int leftX = this.bgX + 10;
        // rightX = leftX+185, so the divider at rightX−3 falls in the gap between the left
        // column's end (leftX+171) and the right column.
        int rightX = leftX + leftW + DIVIDER_GAP + 8;

        this.dividerX = rightX - 3;

        int y = this.bgY + 14;

        boolean enabled = ConfigManager.isAutoTotemEnabled();
        // gridX = leftX+6 centres the 159-pixel grid in the 171-pixel column; the Auto-Totem
        // toggle takes the grid's width.
        int gridX = leftX + (leftW - gridW) / 2;
        this.method_37063(new NeonToggle(gridX, y, gridW, 20,
                "Auto-Totem", enabled, 0xFF00CC66, 0xFF00FF88,
                btn -> {
                    // The handler flips the stored value at click time and then rebuilds, because
                    // the toggle's isOn is final and would otherwise keep showing the old state.
                    ConfigManager.setAutoTotemEnabled(!ConfigManager.isAutoTotemEnabled());
                    rebuildLayout();
                }, "Toggle auto-totem on/off"));

        y += 24;
        // The grid starts 24 pixels below the toggle's top: its 20-pixel height plus a 4-pixel
        // gap.
        int gridY = y;

        int targetSlot = ConfigManager.getTargetSlot();
        for (int row = 0; row < gridRows; row++) {
            for (int col = 0; col < gridCols; col++) {
                // Top three rows show the main inventory (slots 9-35), the bottom row the hotbar (0-8)
                int invSlot;
                // Row 1, column 4 maps to 9+9+4 = 22; row 3, column 4 maps to hotbar slot 4.
                if (row < 3) invSlot = 9 + row * 9 + col;
                else invSlot = col;

                int sx = gridX + col * (SLOT_SIZE + SLOT_PAD);
                int sy = gridY + row * (SLOT_SIZE + SLOT_PAD);

                // Selection is fixed per widget, so moving the highlight needs a rebuild.
                boolean isSlotSelected = invSlot == targetSlot;

                GlowSlot slot = new GlowSlot(sx, sy, SLOT_SIZE, SLOT_SIZE, invSlot, isSlotSelected);
                this.method_37063(slot);
                slotWidgets.add(slot);
            }
        }

        // The offhand button sits 4 pixels below the grid.
        int btnY = gridY + gridH + 4;
        boolean isOffhand = targetSlot == TotemManager.OFFHAND_SLOT;
        // Width is measured from the longer active label whether or not offhand is active, so both
        // labels fit without resizing the button.
        int offhandBtnW = this.field_22793.method_1727(">> Offhand <<") + 6;
        int offhandBtnX = gridX + (gridW - offhandBtnW) / 2;
        this.method_37063(new OffhandBtn(offhandBtnX, btnY, offhandBtnW, 16, isOffhand));

        // ry = bgY+14, the same top as the Auto-Totem toggle, so both columns start level.
        int ry = y - 24;
        int toggleW = rightW;
        int toggleH = 18;
        int toggleGap = 3;

        int cooldown = ConfigManager.getCooldownTicks();
        int cdBtnW = 16;
        int cdValW = 24;
        int cdX2W = 22;
        // cdTotalW = 22+2+16+2+24+2+16+2+22 = 108, so cdStartX = rightX+14 centres the row in the
        // 136-pixel column.
        int cdTotalW = cdX2W + 2 + cdBtnW + 2 + cdValW + 2 + cdBtnW + 2 + cdX2W;
        int cdStartX = rightX + (rightW - cdTotalW) / 2;
        // The five pieces sit at cdStartX +0, +24, +42, +68 and +86, each 2 pixels after the end
        // of the previous one.
        this.method_37063(new RoundBtn(cdStartX, ry, cdX2W, toggleH,
                "-x2", 0xFFCC4444, 0xFF2A1A1A, b -> {
            // The result is kept at 0 or more: from 1, max(0, −1) gives 0.
            ConfigManager.setCooldownTicks(Math.max(0, ConfigManager.getCooldownTicks() - 2));
            rebuildLayout();
        }));
        this.method_37063(new RoundBtn(cdStartX + cdX2W + 2, ry, cdBtnW, toggleH,
                "-", 0xFFCC4444, 0xFF2A1A1A, b -> {
            ConfigManager.setCooldownTicks(Math.max(0, ConfigManager.getCooldownTicks() - 1));
            rebuildLayout();
        }));
        this.method_37063(new CdValue(cdStartX + cdX2W + cdBtnW + 4, ry, cdValW, toggleH, cooldown));
        this.method_37063(new RoundBtn(cdStartX + cdX2W + cdBtnW + cdValW + 6, ry, cdBtnW, toggleH,
                "+", 0xFF44CC44, 0xFF1A2A1A, b -> {
            // The increment buttons keep the value at 20 or less: from 19, min(20, 21) gives 20.
            ConfigManager.setCooldownTicks(Math.min(20, ConfigManager.getCooldownTicks() + 1));
            rebuildLayout();
        }));
        this.method_37063(new RoundBtn(cdStartX + cdX2W + cdBtnW + cdValW + cdBtnW + 8, ry, cdX2W, toggleH,
                "+x2", 0xFF44CC44, 0xFF1A2A1A, b -> {
            ConfigManager.setCooldownTicks(Math.min(20, ConfigManager.getCooldownTicks() + 2));
            rebuildLayout();
        }));

        // Each toggle row is 21 pixels below the previous one; the last ends at ry+123 = bgY+137,
        // inside the 145-pixel panel.
        ry += toggleH + toggleGap;
        this.method_37063(new NeonToggle(rightX, ry, toggleW, toggleH,
                "On Pop", ConfigManager.isOnPopMode(), 0xFFCC6600, 0xFFFF8800,
                btn -> {
                    ConfigManager.setOnPopMode(!ConfigManager.isOnPopMode());
                    rebuildLayout();
                }, "Only fill totem after it pops"));

        ry += toggleH + toggleGap;
        this.method_37063(new NeonToggle(rightX, ry, toggleW, toggleH,
                "Offhand Source", !ConfigManager.isExcludeOffhandAsSource(), 0xFFCC6600, 0xFFFF8800,
                btn -> {
                    ConfigManager.setExcludeOffhandAsSource(!ConfigManager.isExcludeOffhandAsSource());
                    rebuildLayout();
                }, "Use offhand as totem source"));

        ry += toggleH + toggleGap;
        this.method_37063(new NeonToggle(rightX, ry, toggleW, toggleH,
                "Hotbar Source", !ConfigManager.isExcludeHotbarAsSource(), 0xFFCC6600, 0xFFFF8800,
                btn -> {
                    ConfigManager.setExcludeHotbarAsSource(!ConfigManager.isExcludeHotbarAsSource());
                    rebuildLayout();
                }, "Use hotbar slots as totem source"));

        ry += toggleH + toggleGap;
        this.method_37063(new NeonToggle(rightX, ry, toggleW, toggleH,
                "Inv Pause", ConfigManager.isPauseWhenInventoryOpen(), 0xFFCC6600, 0xFFFF8800,
                btn -> {
                    ConfigManager.setPauseWhenInventoryOpen(!ConfigManager.isPauseWhenInventoryOpen());
                    rebuildLayout();
                }, "Pause when inventory is open"));

        ry += toggleH + toggleGap;
        this.method_37063(new NeonToggle(rightX, ry, toggleW, toggleH,
                "More Settings", false, 0xFF8888FF, 0xFFAAAADD,
                btn -> {
                    // No rebuild here, since this screen is replaced.
                    class_310.method_1551().method_1507(new MoreSettingsScreen());
                }, "Open advanced settings", true));

    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Mouse coordinates are truncated to int for the pixel hit test below.
        int mx = (int) event.comp_4798();
        int my = (int) event.comp_4799();
        // Right click on a slot toggles whether it may be used as a totem source
        if (event.method_74245() == 1) {
            for (GlowSlot slot : slotWidgets) {
                // Bounds are half-open, so a point on a slot's right or bottom edge is outside it;
                // clicks in the padding gaps match no slot and fall through to the base handling.
                if (mx >= slot.method_46426() && mx < slot.method_46426() + slot.method_25368()
                        && my >= slot.method_46427() && my < slot.method_46427() + slot.method_25364()) {
                    ConfigManager.toggleSlotLocked(slot.invSlot);
                    // rebuildLayout clears and refills slotWidgets while this for-each loop is
                    // iterating it, so the method must return at once; advancing the iterator over
                    // the changed ArrayList would throw ConcurrentModificationException.
                    rebuildLayout();
                    // Returning true stops the right click here, so it is not handled a second
                    // time as an ordinary click.
                    return true;
                }
            }
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        long now = System.currentTimeMillis();
        if (lastTime == 0) lastTime = now;
        // Frames 16 ms apart add 0.016 to animTick.
        float dt = (now - lastTime) / 1000.0f;
        lastTime = now;
        animTick += dt;

        tooltipText = null;

        // Background first, so everything below draws over it.
        this.method_52752(guiGraphics);

        int titleBarH = 20;
        int titleBarPad = 10;
        int titleBarX = bgX + titleBarPad;
        int titleBarW = bgW - titleBarPad * 2;
        // The title bar ends 8 pixels above the panel: 20 pixels tall, starting 28 above bgY.
        int titleBarY = bgY - titleBarH - 8;

        drawRoundedRect(guiGraphics, titleBarX, titleBarY, titleBarW, titleBarH, RADIUS, 0xDD080814);

        // 60 ± 30 gives an alpha of 30–90, repeating every π seconds.
        int titleGlowA = (int)(60 + 30 * Math.sin(animTick * 2.0f));
        drawRoundedBorder(guiGraphics, titleBarX - 1, titleBarY - 1, titleBarW + 2, titleBarH + 2, RADIUS + 1,
                titleGlowA, 0x00CCFF);

        String titleText = "CPT Tweaks";
        String authorText = "by Modmaker";
        int titleW = this.field_22793.method_1727(titleText);
        int authorW = this.field_22793.method_1727(authorText);
        // Title and author are measured together with an 8-pixel gap, and the pair is centred in
        // the bar.
        int totalW = titleW + 8 + authorW;
        int txStart = titleBarX + (titleBarW - totalW) / 2;
        guiGraphics.method_51433(this.field_22793, titleText,
                txStart, titleBarY + 6, 0xFF00CCFF, false);
        guiGraphics.method_51433(this.field_22793, authorText,
                txStart + titleW + 8, titleBarY + 6, 0xFF888888, false);

        drawRoundedRect(guiGraphics, bgX, bgY, bgW, bgH, RADIUS, 0xDD080814);

        // 50 ± 35 keeps the panel border alpha between 15 and 85.
        int glowA = (int)(50 + 35 * Math.sin(animTick * 2.0f));
        drawRoundedBorder(guiGraphics, bgX - 1, bgY - 1, bgW + 2, bgH + 2, RADIUS + 1,
                glowA, 0x00CCFF);

        int divGlow = (int)(30 + 20 * Math.sin(animTick * 1.5f));
        // Alpha 10–50 is moved into the top byte; the RGB constant has no alpha bits, so the OR
        // combines them exactly.
        int divC = (divGlow << 24) | 0x00CCFF;
        guiGraphics.method_25294(dividerX, bgY + 8, dividerX + 1, bgY + bgH - 8, divC);

        // Widgets draw after the panel so they appear on top, and a hovered one sets tooltipText
        // during this call.
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        // Drawn last so the tooltip sits above every widget.
        if (tooltipText != null) {
            guiGraphics.method_51438(this.field_22793,
                    class_2561.method_43470(tooltipText), mouseX, mouseY);
        }
    }

    /**
     * Fills a vertical band inset r from the left and right, a horizontal band inset r from the
     * top and bottom, and four r×r corner squares; together these cover the full w×h area.
     */
    public static void drawRoundedRect(class_332 g, int x, int y, int w, int h, int r, int color) {
        g.method_25294(x + r, y, x + w - r, y + h, color);
        g.method_25294(x, y + r, x + w, y + h - r, color);
        g.method_25294(x, y, x + r, y + r, color);
        g.method_25294(x + w - r, y, x + w, y + r, color);
        g.method_25294(x, y + h - r, x + r, y + h, color);
        g.method_25294(x + w - r, y + h - r, x + w, y + h, color);
    }

    public static void drawRoundedBorder(class_332 g, int x, int y, int w, int h, int r, int alpha, int rgb) {
        // Alpha is clamped to 0–255 and put in the top byte; rgb must have no alpha bits, which is
        // why callers pass colours masked with & 0xFFFFFF.
        int c = (Math.min(255, Math.max(0, alpha)) << 24) | rgb;
        // Top and bottom lines run between the corner insets, and the four corner pieces below
        // extend them to full width; the left and right lines stop r pixels short of each end.
        g.method_25294(x + r, y, x + w - r, y + 1, c);
        g.method_25294(x + r, y + h - 1, x + w - r, y + h, c);
        g.method_25294(x, y + r, x + 1, y + h - r, c);
        g.method_25294(x + w - 1, y + r, x + w, y + h - r, c);
        g.method_25294(x, y, x + r, y + 1, c);
        g.method_25294(x + w - r, y, x + w, y + 1, c);
        g.method_25294(x, y + h - 1, x + r, y + h, c);
        g.method_25294(x + w - r, y + h - 1, x + w, y + h, c);
    }

    // Linear interpolation of each ARGB channel
    private static int lerpColor(int a, int b, float t) {
        int a1 = (a >> 24) & 0xFF, r1 = (a >> 16) & 0xFF, g1 = (a >> 8) & 0xFF, b1 = a & 0xFF;
        int a2 = (b >> 24) & 0xFF, r2 = (b >> 16) & 0xFF, g2 = (b >> 8) & 0xFF, b2 = b & 0xFF;
        // Each channel is truncated toward zero: red 0x1A and 0x0D at t = 0.5 give 26 − 6.5 =
        // 19.5, stored as 19.
        return ((int)(a1 + (a2 - a1) * t) << 24) | ((int)(r1 + (r2 - r1) * t) << 16) | ((int)(g1 + (g2 - g1) * t) << 8) | (int)(b1 + (b2 - b1) * t);
    }

    @Environment(EnvType.CLIENT)
    private class GlowSlot extends class_339 {
        /**
         * Index into the player inventory: 0–8 for the bottom grid row, 9–35 for the rows above.
         */
        private final int invSlot;
        private final boolean selected;

        GlowSlot(int x, int y, int w, int h, int invSlot, boolean selected) {
            super(x, y, w, h, class_2561.method_43473());
            this.invSlot = invSlot;
            this.selected = selected;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float pt) {
            // Blocked state is read from ConfigManager on every frame rather than stored in the
            // widget.
            boolean locked = ConfigManager.isSlotLocked(invSlot);
            int bg = this.method_49606() ? 0xFF2A2A3A : 0xFF1A1A28;
            g.method_25294(this.method_46426(), this.method_46427(),
                    this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), bg);

            if (locked) {
                // A blocked slot gets a translucent red wash, a red border and a 6×2 bar across
                // its centre.
                g.method_25294(this.method_46426(), this.method_46427(),
                        this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 0x60FF0000);
                drawRoundedBorder(g, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(),
                        2, 180, 0xFF4444);
                int cx = this.method_46426() + this.method_25368() / 2;
                int cy = this.method_46427() + this.method_25364() / 2;
                g.method_25294(cx - 3, cy - 1, cx + 3, cy + 1, 0xFFFF4444);
            }

            // The target highlight is hidden on a blocked slot, so the blocked look takes over.
            if (selected && !locked) {
                // The inner ring pulses at alpha 145–255 and the outer ring, 3 pixels out, at
                // 20–80.
                int glowAlpha = (int)(200 + 55 * Math.sin(animTick * 3.0f));
                drawRoundedBorder(g, this.method_46426() - 1, this.method_46427() - 1,
                        this.method_25368() + 2, this.method_25364() + 2, 2,
                        glowAlpha, 0xFFAA00);
                int glowAlpha2 = (int)(50 + 30 * Math.sin(animTick * 2.5f));
                drawRoundedBorder(g, this.method_46426() - 3, this.method_46427() - 3,
                        this.method_25368() + 6, this.method_25364() + 6, 3,
                        glowAlpha2, 0xFFAA00);
            }

            class_310 mc = class_310.method_1551();
            // When field_1724 is null the item drawing is skipped and only the slot frame shows.
            if (mc.field_1724 != null) {
                class_1799 stack = mc.field_1724.method_31548().method_5438(invSlot);
                if (!stack.method_7960()) {
                    // The item is drawn one pixel inside the 15-pixel cell.
                    g.method_51427(stack, this.method_46426() + 1, this.method_46427() + 1);
                    g.method_51431(TotemSlotSelectorScreen.this.field_22793, stack, this.method_46426() + 1, this.method_46427() + 1);
                }
            }

            if (this.method_49606()) {
                String label = invSlot == TotemManager.OFFHAND_SLOT ? "Offhand" : "Slot " + invSlot;
                if (locked) label += " (Blocked)";
                label += "\nLClick: Set target";
                label += "\nRClick: Block source";
                // Only the hovered slot writes the shared tooltip, which render clears before each
                // frame.
                tooltipText = label;
            }
        }

        @Override
        public void method_25348(class_11909 event, boolean doubleClick) {
            // Left click makes this slot the target; the rebuild moves the highlight and updates
            // the offhand button's active state.
            ConfigManager.setTargetSlot(invSlot);
            rebuildLayout();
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
        /**
         * Receives the widget itself; the handlers in rebuildLayout ignore it.
         */
        private final Consumer<class_339> handler;
        private final String tooltip;
        private final boolean arrowMode;

        NeonToggle(int x, int y, int w, int h, String label,
                   boolean isOn, int accentColor, int accentGlow,
                   Consumer<class_339> handler, String tooltip) {
            // The short form always uses the ON/OFF style, with arrowMode false.
            this(x, y, w, h, label, isOn, accentColor, accentGlow, handler, tooltip, false);
        }

        NeonToggle(int x, int y, int w, int h, String label,
                   boolean isOn, int accentColor, int accentGlow,
                   Consumer<class_339> handler, String tooltip, boolean arrowMode) {
            super(x, y, w, h, class_2561.method_43473());
            this.label = label;
            this.isOn = isOn;
            this.accentColor = accentColor;
            this.accentGlow = accentGlow;
            this.handler = handler;
            this.tooltip = tooltip;
            this.arrowMode = arrowMode;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float pt) {
            drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4,
                    this.method_49606() ? 0xFF1E1E2E : 0xFF141420);

            // When on, the border pulses at alpha 40–160; when off it stays at 25.
            int borderA = isOn ? (int)(100 + 60 * Math.sin(animTick * 3.0f)) : 25;
            drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, borderA, accentColor & 0xFFFFFF);

            if (isOn) {
                // A second ring one pixel outside pulses at alpha 10–40, only when on.
                int glowAlpha = (int)(25 + 15 * Math.sin(animTick * 4.0f));
                drawRoundedBorder(g, this.method_46426() - 1, this.method_46427() - 1,
                        this.method_25368() + 2, this.method_25364() + 2, 5,
                        glowAlpha, accentColor & 0xFFFFFF);
            }

            if (arrowMode) {
                String arrow = ">>";
                int arrowW = TotemSlotSelectorScreen.this.field_22793.method_1727(arrow);
                // The two trailing spaces are measured with the label and give the gap before the
                // arrow.
                int labelW = TotemSlotSelectorScreen.this.field_22793.method_1727(label + "  ");
                int totalW = labelW + arrowW;
                int textX = this.method_46426() + (this.method_25368() - totalW) / 2;
                // Centres an 8-pixel line vertically: with h = 18 the text starts at y+5.
                int textY = this.method_46427() + (this.method_25364() - 8) / 2;

                g.method_51433(TotemSlotSelectorScreen.this.field_22793, label + "  ",
                        textX, textY, 0xFFBBBBBB, true);
                int arrowColor = this.method_49606() ? 0xFFAAAADD : 0xFF8888FF;
                g.method_51433(TotemSlotSelectorScreen.this.field_22793, arrow,
                        textX + labelW, textY, arrowColor, true);
            } else {
                String status = isOn ? "ON" : "OFF";
                // Off uses a fixed dim red; on uses the toggle's own glow colour.
                int statusColor = isOn ? accentGlow : 0xFF664444;

                int labelW = TotemSlotSelectorScreen.this.field_22793.method_1727(label + ": ");
                // Label and status are measured together, so the pair is centred as one line.
                int totalW = labelW + TotemSlotSelectorScreen.this.field_22793.method_1727(status);
                int textX = this.method_46426() + (this.method_25368() - totalW) / 2;
                int textY = this.method_46427() + (this.method_25364() - 8) / 2;

                g.method_51433(TotemSlotSelectorScreen.this.field_22793, label + ": ",
                        textX, textY, 0xFFBBBBBB, true);
                g.method_51433(TotemSlotSelectorScreen.this.field_22793, status,
                        textX + labelW, textY, statusColor, true);
            }

            // Only the hovered toggle with a tooltip writes the shared tooltip.
            if (this.method_49606() && tooltip != null) tooltipText = tooltip;
        }

        @Override
        public void method_25348(class_11909 event, boolean doubleClick) {
            // All behaviour comes from the handler passed in by rebuildLayout.
            handler.accept(this);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }

    @Environment(EnvType.CLIENT)
    private class RoundBtn extends class_339 {
        private final String text;
        private final int accentColor;
        private final int bgColor;
        private final Consumer<class_339> handler;

        RoundBtn(int x, int y, int w, int h, String text,
                 int accentColor, int bgColor, Consumer<class_339> handler) {
            super(x, y, w, h, class_2561.method_43473());
            this.text = text;
            this.accentColor = accentColor;
            this.bgColor = bgColor;
            this.handler = handler;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float pt) {
            drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4,
                    this.method_49606() ? 0xFF2A2A3A : bgColor);
            drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4,
                    this.method_49606() ? 120 : 70, accentColor & 0xFFFFFF);
            int tw = TotemSlotSelectorScreen.this.field_22793.method_1727(text);
            g.method_51433(TotemSlotSelectorScreen.this.field_22793,
                    text, this.method_46426() + (this.method_25368() - tw) / 2,
                    this.method_46427() + (this.method_25364() - 8) / 2,
                    accentColor, true);
        }

        @Override
        public void method_25348(class_11909 event, boolean doubleClick) {
            handler.accept(this);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }

    @Environment(EnvType.CLIENT)
    private class CdValue extends class_339 {
        /**
         * The cooldown is captured at build time and shown with a "t" suffix; each stepper click
         * rebuilds the layout, so it stays current.
         */
        private final int value;

        CdValue(int x, int y, int w, int h, int value) {
            super(x, y, w, h, class_2561.method_43473());
            this.value = value;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float pt) {
            drawRoundedRect(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4, 0xFF0A1A30);
            // The border alpha pulses between 20 and 100.
            int borderAlpha = (int)(60 + 40 * Math.sin(animTick * 2.0f));
            drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4,
                    borderAlpha, 0x0088CC);
            String text = value + "t";
            int tw = TotemSlotSelectorScreen.this.field_22793.method_1727(text);
            g.method_51433(TotemSlotSelectorScreen.this.field_22793,
                    text, this.method_46426() + (this.method_25368() - tw) / 2,
                    this.method_46427() + (this.method_25364() - 8) / 2,
                    0xFF00CCFF, true);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }

    @Environment(EnvType.CLIENT)
    private class OffhandBtn extends class_339 {
        private final boolean isActive;

        OffhandBtn(int x, int y, int w, int h, boolean isActive) {
            super(x, y, w, h, class_2561.method_43473());
            this.isActive = isActive;
        }

        @Override
        protected void method_48579(class_332 g, int mx, int my, float pt) {
            // The active state overrides hover for the top colour; only an inactive button
            // lightens on hover.
            int bgTop = isActive ? 0xFF1A2A1A : (this.method_49606() ? 0xFF1E1E2E : 0xFF141420);
            int bgBot = isActive ? 0xFF0D1A0D : 0xFF0E0E18;
            // Vertical gradient, one line per pixel row
            for (int i = 0; i < this.method_25364(); i++) {
                // With h = 16, t runs 0, 1/16, … 15/16, so the bottom row comes close to bgBot
                // without reaching it exactly.
                float t = (float) i / this.method_25364();
                g.method_25294(this.method_46426(), this.method_46427() + i,
                        this.method_46426() + this.method_25368(), this.method_46427() + i + 1,
                        lerpColor(bgTop, bgBot, t));
            }

            // The active border pulses at alpha 100–220; inactive uses 90 on hover and 40
            // otherwise.
            int borderA = isActive ? (int)(160 + 60 * Math.sin(animTick * 3.0f)) :
                    (this.method_49606() ? 90 : 40);
            int borderColor = isActive ? 0xFF00CC66 : 0xFF4488AA;
            drawRoundedBorder(g, this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), 4,
                    borderA, borderColor & 0xFFFFFF);

            if (isActive) {
                int glowAlpha = (int)(30 + 20 * Math.sin(animTick * 4.0f));
                drawRoundedBorder(g, this.method_46426() - 1, this.method_46427() - 1,
                        this.method_25368() + 2, this.method_25364() + 2, 5,
                        glowAlpha, 0x00CC66);
            }

            // Both labels fit because rebuildLayout sized the button from the longer active label.
            String label = isActive ? ">> Offhand <<" : "Offhand";
            int tw = TotemSlotSelectorScreen.this.field_22793.method_1727(label);
            g.method_51433(TotemSlotSelectorScreen.this.field_22793,
                    label, this.method_46426() + (this.method_25368() - tw) / 2,
                    this.method_46427() + (this.method_25364() - 8) / 2,
                    isActive ? 0xFF00FF88 : 0xFF88AACC, true);
        }

        @Override
        public void method_25348(class_11909 event, boolean doubleClick) {
            // The rebuild recreates this button as active and rebuilds the grid against the new
            // target.
            ConfigManager.setTargetSlot(TotemManager.OFFHAND_SLOT);
            rebuildLayout();
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }
}
