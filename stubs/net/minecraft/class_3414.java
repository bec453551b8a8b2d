package net.minecraft;

/** Stand-in for the game's sound event: its id. */
public record class_3414(String id) {
}
