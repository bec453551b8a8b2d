package net.minecraft;

/** Stand-in for the game's input utilities: only the input types. */
public final class class_3675 {
    /** Input types; the mod binds keyboard keys. */
    public enum class_307 {
        field_1668
    }
}
