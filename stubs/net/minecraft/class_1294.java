package net.minecraft;

/** Stand-in for the game's status effects: each one named by its id. */
public final class class_1294 {
    public static final class_1294 field_5924 = new class_1294("regeneration");
    public static final class_1294 field_5898 = new class_1294("absorption");

    private final String id;

    private class_1294(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
