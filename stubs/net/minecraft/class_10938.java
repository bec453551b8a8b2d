package net.minecraft;

/** Stand-in for the game's hashed stack, sent in click packets: the item and count as the server compares them. */
public record class_10938(class_1799 stack) {
    public static class_10938 method_68853(class_1799 stack, class_10936.class_10937 hasher) {
        // The hasher is ignored and a copy of the stack is kept; the game hashes the stack's
        // components instead.
        return new class_10938(stack.method_7972());
    }

    @Override
    public String toString() {
        return stack.toString();
    }
}
