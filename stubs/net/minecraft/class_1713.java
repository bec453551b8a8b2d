package net.minecraft;

/** Stand-in for the game's slot action types; the mod uses pickup only. */
public enum class_1713 {
    field_7790("PICKUP");

    private final String name;

    class_1713(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
