package net.minecraft;

/** Stand-in for the game's narration output; nothing is narrated here. */
public interface class_6382 {
}
