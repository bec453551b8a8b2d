package net.minecraft;

/** Stand-in for the game's text renderer: every character is 6 px wide, so layouts are the same everywhere. */
public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
