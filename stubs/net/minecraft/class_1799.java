package net.minecraft;

/** Stand-in for the game's item stack: an item and a count; a count of 0 or less is empty. */
public record class_1799(class_1792 item, int count) {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public boolean method_31574(class_1792 other) {
        return !method_7960() && item.equals(other);
    }

    public class_1799 method_7972() {
        return method_7960() ? EMPTY : new class_1799(item, count);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        // Ignores components, which the game also compares.
        return a.method_7960() ? b.method_7960() : a.equals(b);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item + " x" + count;
    }
}
