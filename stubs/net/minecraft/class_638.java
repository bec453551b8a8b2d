package net.minecraft;

/** Stand-in for the game's client world: its presence means the player is in a world. */
public class class_638 {
}
