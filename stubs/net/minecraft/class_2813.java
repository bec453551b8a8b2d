package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

/** Stand-in for the game's click-slot packet. */
public record class_2813(int syncId, int revision, short slot, byte button, class_1713 actionType,
                         Int2ObjectMap<class_10938> changedSlots, class_10938 cursor) {
}
