package net.minecraft;

/** Stand-in for the game's component hashing, of which the mod only passes the hasher on. */
public final class class_10936 {
    /** The connection's hasher; stacks here carry no components, so there is nothing more to hash. */
    public static final class class_10937 {
    }
}
