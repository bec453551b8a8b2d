package net.minecraft;

/**
 * Stand-in for the game's client singleton (not the game): the player, world, open screen,
 * options, text renderer, window and connection that the mod reads.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(427, 240);
    private class_634 connection;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Joins a world as a new player with an empty inventory and hotbar slot 0 selected. */
    public void joinWorld() {
        field_1687 = new class_638();
        field_1724 = new class_1657();
        connection = new class_634();
    }

    /**
     * Opens a screen (null closes it, and with it any container menu): it gets the scaled window
     * size and the text renderer, then builds itself.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null && field_1724 != null) field_1724.field_7512 = field_1724.field_7498;
        System.out.println("[screen] " + (screen == null ? "closed" : screen.getClass().getSimpleName()));
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** In a single-player world the game pauses while a screen that pauses it is open. */
    public boolean method_1493() {
        // Unlike the game, this ignores whether the world is single-player.
        return field_1755 != null && field_1755.shouldPause();
    }

    public class_634 method_1562() {
        return connection;
    }

    public class_1041 method_22683() {
        return window;
    }
}
