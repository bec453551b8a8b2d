package net.minecraft;

/** Stand-in for the game's options: only the HUD-hidden flag (F1). */
public class class_315 {
    public boolean field_1842;
}
