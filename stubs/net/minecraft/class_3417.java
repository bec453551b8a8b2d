package net.minecraft;

/** Stand-in for the game's sound list: the one sound the mod plays, named by its field. */
public final class class_3417 {
    public static final class_3414 field_14627 = new class_3414("field_14627");
}
