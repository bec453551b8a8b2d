package net.minecraft;

/** Stand-in for the game's select-hotbar-slot packet. */
public record class_2868(int selectedSlot) {
}
