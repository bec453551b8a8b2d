package net.minecraft;

/** Stand-in for the game's hands; the mod uses the main hand only. */
public enum class_1268 {
    field_5808("MAIN_HAND");

    private final String name;

    class_1268(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
