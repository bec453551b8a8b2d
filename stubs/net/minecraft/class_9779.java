package net.minecraft;

/** Stand-in for the game's render tick counter, handed to HUD callbacks. */
public class class_9779 {
}
