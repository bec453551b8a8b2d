package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for a menu and the stack held on its cursor. The player's inventory menu has 46 slots,
 * 0-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand; a container's menu has the
 * container's slots, then the main inventory and the hotbar.
 */
public class class_1703 {
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 cursor = class_1799.EMPTY;

    public class_1703(class_1661 inventory) {
        field_7763 = 0;
        class_1799[] crafting = new class_1799[5];
        Arrays.fill(crafting, class_1799.EMPTY);
        for (int i = 0; i < 46; i++) {
            if (i < 5) field_7761.add(new class_1735(crafting, i));
            else if (i < 9) field_7761.add(new class_1735(inventory.stacks, 44 - i));
            else if (i < 36) field_7761.add(new class_1735(inventory.stacks, i));
            else if (i < 45) field_7761.add(new class_1735(inventory.stacks, i - 36));
            else field_7761.add(new class_1735(inventory.stacks, 40));
        }
    }

    /** A container's menu: its own empty slots, then inventory slots 9-35 and 0-8. */
    public class_1703(int syncId, int size, class_1661 inventory) {
        field_7763 = syncId;
        class_1799[] container = new class_1799[size];
        Arrays.fill(container, class_1799.EMPTY);
        for (int i = 0; i < size; i++) field_7761.add(new class_1735(container, i));
        for (int i = 0; i < 36; i++) field_7761.add(new class_1735(inventory.stacks, (i + 9) % 36));
    }

    /**
     * A left pickup click: stacks the cursor onto the same item as far as it fits, else swaps the
     * cursor with the slot (which takes or places a whole stack when one side is empty).
     */
    public void method_7593(int index, int button, class_1713 type, class_1657 player) {
        // Right clicks and every other click type do nothing here, while the game also handles
        // them, for example half stacks, quick moves and swaps.
        if (type != class_1713.field_7790 || button != 0) return;
        class_1735 slot = field_7761.get(index);
        class_1799 held = slot.method_7677();
        if (!cursor.method_7960() && !held.method_7960() && cursor.item().equals(held.item())) {
            int moved = Math.min(cursor.count(), held.item().maxCount() - held.count());
            slot.set(new class_1799(held.item(), held.count() + moved));
            cursor = new class_1799(cursor.item(), cursor.count() - moved);
        } else {
            slot.set(cursor);
            cursor = held;
        }
    }

    public class_1799 method_34255() {
        return cursor;
    }

    /** The last state id the server sent; this stand-in has no server, so it stays 0. */
    public int method_37421() {
        return 0;
    }
}
