package net.minecraft;

/** Stand-in for the game's use-item packet. */
public record class_2886(class_1268 hand, int sequence, float yaw, float pitch) {
}
