package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the game's player: inventory, its menus, active effects, and what it was shown or heard. */
public class class_1657 {
    private final class_1661 inventory = new class_1661();
    /** The player's own inventory menu, and the menu open now: the own one unless a container is open. */
    public final class_1703 field_7498 = new class_1703(inventory);
    public class_1703 field_7512 = field_7498;
    public final Set<class_1294> effects = new LinkedHashSet<>();
    /** Each chat line, action-bar line and sound, in order, as printed. */
    public final List<String> output = new ArrayList<>();
    public float yaw;
    public float pitch;

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        print((actionBar ? "[action bar] " : "[chat] ") + message.string());
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        print("[sound] " + sound.id() + " volume " + volume + " pitch " + pitch);
    }

    public boolean method_6016(class_1294 effect) {
        return effects.remove(effect);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    private void print(String line) {
        output.add(line);
        System.out.println(line);
    }
}
