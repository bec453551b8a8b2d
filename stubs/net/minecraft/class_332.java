package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * Stand-in for the game's draw context (not its renderer): fills, text, tooltips and items drawn
 * with Java2D into an image at twice the GUI scale, which can be saved as PNG.
 */
public class class_332 {
    public static final int SCALE = 2;

    public final BufferedImage image;
    /** Each text drawn, in order, as "AARRGGBB text". */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.scale(SCALE, SCALE);
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 8));
    }

    /** Fills the rectangle between two corners given in either order. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws text one character to each 6 px cell, with a darker copy 1 px down-right as its shadow. */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(String.format("%08X %s", color, text));
        if (shadow) glyphs(text, x + 1, y + 1, (color & 0xFF000000) | (color & 0xFCFCFC) >> 2);
        glyphs(text, x, y, color);
        return x + renderer.method_1727(text);
    }

    private void glyphs(String text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        for (int i = 0; i < text.length(); i++) {
            graphics.drawString(text.substring(i, i + 1), x + i * class_327.CHAR_WIDTH, y + 7);
        }
    }

    /** Draws a tooltip box beside the mouse, one line for each line of the text. */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        // Splits on newlines; the game's single-text tooltip draws one line.
        String[] lines = text.string().split("\n");
        int width = 0;
        for (String line : lines) width = Math.max(width, renderer.method_1727(line));
        // Unlike the game, the box is not moved to stay on screen.
        int left = x + 12;
        int top = y - 12;
        method_25294(left - 3, top - 3, left + width + 3, top + lines.length * 10 + 1, 0xF0100010);
        for (int i = 0; i < lines.length; i++) {
            method_51433(renderer, lines[i], left, top + i * 10, 0xFFFFFFFF, true);
        }
    }

    /** Draws an item as a 14 px square coloured from its id, marked with its first letter. */
    public void method_51427(class_1799 stack, int x, int y) {
        String id = stack.item().id();
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | (id.hashCode() & 0x7F7F7F) + 0x404040);
        glyphs(id.substring(0, 1).toUpperCase(), x + 5, y + 4, 0xFF000000);
    }

    /** Draws the stack's count at the item's lower right corner when it is not 1. */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        if (stack.count() == 1) return;
        String count = String.valueOf(stack.count());
        method_51433(renderer, count, x + 17 - renderer.method_1727(count), y + 9, 0xFFFFFFFF, true);
    }

    public void save(File file) throws IOException {
        ImageIO.write(image, "png", file);
    }
}
