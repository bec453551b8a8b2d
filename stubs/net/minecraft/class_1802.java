package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's item list: the two items the mod names, and any other by its id. */
public final class class_1802 {
    private static final Map<String, class_1792> BY_ID = new HashMap<>();
    public static final class_1792 field_8288 = register("totem_of_undying", 1);
    public static final class_1792 field_8634 = register("ender_pearl", 16);

    private static class_1792 register(String id, int maxCount) {
        class_1792 item = new class_1792(id, maxCount);
        BY_ID.put(id, item);
        return item;
    }

    public static class_1792 byId(String id) {
        return BY_ID.computeIfAbsent(id, key -> new class_1792(key, 64));
    }
}
