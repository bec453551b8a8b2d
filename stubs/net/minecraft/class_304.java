package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's key binding: it counts the presses of its key and hands them out one at a time. */
public class class_304 {
    /** The registered bindings by name, as the controls screen lists them. */
    public static final Map<String, class_304> REGISTERED = new LinkedHashMap<>();

    private final String name;
    private int key;
    private int timesPressed;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        // Ignores type and category; unlike the game's, does not register the binding.
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    /** Binds another key, as the controls screen does. */
    public void setKey(int key) {
        this.key = key;
    }

    /** A press of a key counts once on each registered binding on that key; -1 is no key. */
    public static void press(int key) {
        for (class_304 binding : REGISTERED.values()) {
            if (key != -1 && binding.key == key) binding.timesPressed++;
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Stand-in for a key binding category, named by an identifier. */
    public static final class class_11900 {
        private final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
