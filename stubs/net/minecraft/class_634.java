package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's connection to the server: it records and prints each packet sent. */
public class class_634 {
    public final List<Object> sent = new ArrayList<>();
    private final class_10936.class_10937 hasher = new class_10936.class_10937();

    public void method_52787(Object packet) {
        sent.add(packet);
        System.out.println("[packet] " + packet);
    }

    public class_10936.class_10937 method_68823() {
        return hasher;
    }
}
