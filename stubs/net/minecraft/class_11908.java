package net.minecraft;

/** Stand-in for the game's key press: the GLFW key code. */
public record class_11908(int comp_4795) {
}
