package net.minecraft;

/** Stand-in for the game's GUI element: something a click can be handed to. */
public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }
}
