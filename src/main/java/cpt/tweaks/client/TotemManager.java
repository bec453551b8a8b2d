/*
 * Keeps a totem in a configured inventory slot on the client. Each tick, tick counts totems and
 * warns when one or two remain. When the target slot holds no totem, it finds one with
 * findTotemSlot and moves it there through swapSlotsViaPacket. The swap is three pickup clicks:
 * sendClick applies each to the open menu locally, diffs the slots before and after, and sends the
 * changed slots and carried stack to the server as hashed stacks. Static fields carry state
 * between ticks: a cooldown, whether the target held a totem last tick, the one-shot low-warning
 * flag, and a countdown during which regeneration and absorption are removed.
 */
package cpt.tweaks.client;

import com.google.common.primitives.Shorts;
import com.google.common.primitives.SignedBytes;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10936;
import net.minecraft.class_10938;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2813;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_634;

@Environment(EnvType.CLIENT)
public class TotemManager {

    /**
     * Slots 0–35 are the ones countTotems and findTotemSlot scan before the offhand; indices 36–39
     * are never scanned by either.
     */
    private static final int INVENTORY_SIZE = 36;
    /**
     * Inventory index of the offhand; invToContainer maps it to menu slot 45, and it is the
     * highest target slot tick accepts.
     */
    static final int OFFHAND_SLOT = 40;

    /**
     * Ticks left before tick tries again; while it is above zero, each tick only decrements it.
     */
    private static int cooldown = 0;
    /**
     * The value cooldown was last set to: 4 or more after a swap, or 10 after a default-mode loss.
     * getMaxCooldown returns it alongside the running count.
     */
    private static int maxCooldown = 0;
    /**
     * Set while the target slot holds a totem, so the first tick it doesn't is read as a loss
     * rather than an empty slot.
     */
    private static boolean lastTargetHadTotem = false;
    /**
     * Makes the low-totem warning fire once per drop; it rearms only when the count goes above
     * two.
     */
    private static boolean warnedLow = false;
    /**
     * Ticks of effect removal left after a loss; set to 60, and counted down only while
     * isOnlyTotemPop is on.
     */
    private static int suppressEffectsTicks = 0;

    public static int getCooldown() {
        return cooldown;
    }

    public static int getMaxCooldown() {
        return maxCooldown;
    }

    /**
     * Counts slots holding a totem, not items in them; e.g. totems in slots 3 and 20 plus the
     * offhand give 3.
     */
    public static int countTotems(class_1661 inventory) {
        int count = 0;
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            if (inventory.method_5438(i).method_31574(class_1802.field_8288)) {
                count++;
            }
        }
        if (inventory.method_5438(OFFHAND_SLOT).method_31574(class_1802.field_8288)) {
            count++;
        }
        return count;
    }

    /**
     * Runs its steps in order: effect suppression, then the enabled, inventory-screen and cooldown
     * gates, then the low warning, then the mode-specific refill. Any gate that returns skips
     * every later step for that tick.
     */
    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        if (mc.method_1493()) return;

        // Only Totem Pop: tick down regeneration/absorption suppression even when auto totem is off
        if (ConfigManager.isOnlyTotemPop() && suppressEffectsTicks > 0) {
            suppressEffectsTicks--;
            mc.field_1724.method_6016(class_1294.field_5924);   // REGENERATION
            mc.field_1724.method_6016(class_1294.field_5898); // ABSORPTION
        }

        if (!ConfigManager.isAutoTotemEnabled()) return;

        if (mc.field_1755 instanceof class_465 && ConfigManager.isPauseWhenInventoryOpen()) {
            return;
        }

        // A pending cooldown uses up the whole tick, so the warning and refill wait too; a
        // cooldown of 4 lets the next attempt run on the fifth tick after it was set.
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        class_1657 player = mc.field_1724;
        class_1661 inventory = player.method_31548();

        int totalTotems = countTotems(inventory);
        // Warns only for one or two totems, never for zero. E.g. dropping from 3 to 2 warns once,
        // and it cannot warn again until the count goes past 2.
        if (ConfigManager.isLowTotemWarning() && !warnedLow && totalTotems > 0 && totalTotems <= 2) {
            warnedLow = true;
            player.method_7353(class_2561.method_43470("§e⚠ Low Totems: " + totalTotems + " left!"), false);
            player.method_5783(class_3417.field_14627, 0.5f, 1.5f);
        }
        if (totalTotems > 2) {
            warnedLow = false;
        }

        int targetSlot = ConfigManager.getTargetSlot();
        // Accepts 0–40, but invToContainer gives 36–39 no menu slot, so a swap into them returns
        // false and no cooldown is set.
        if (targetSlot < 0 || targetSlot > OFFHAND_SLOT) return;

        class_1799 targetStack = inventory.method_5438(targetSlot);
        boolean currentHasTotem = targetStack.method_31574(class_1802.field_8288);

        // The swap's indices fit only the player's own menu, so while a container's menu is open
        // both modes wait, and a refill that is due runs once it closes.
        if (player.field_7512 != player.field_7498) return;

        // === On Pop Mode ===
        if (ConfigManager.isOnPopMode()) {
            // Refills only on the tick the target goes from holding a totem to empty. If the
            // target was empty from the start, or no source is found or the swap fails at that
            // moment, lastTargetHadTotem is already false, so nothing happens until a totem is
            // back in the target.
            if (currentHasTotem) {
                lastTargetHadTotem = true;
                return;
            }

            if (lastTargetHadTotem) {
                lastTargetHadTotem = false;
                if (ConfigManager.isOnlyTotemPop()) {
                    suppressEffectsTicks = 60;
                }
                int totemSlot = findTotemSlot(inventory, targetSlot);
                if (totemSlot == -1) return;
                if (swapSlotsViaPacket(mc, totemSlot, targetSlot)) {
                    // Cooldown floor of 4 ticks: a configured 2 becomes 4, and a configured 10
                    // stays 10.
                    int cd = Math.max(ConfigManager.getCooldownTicks(), 4);
                    cooldown = cd;
                    maxCooldown = cd;
                }
            }
            return;
        }

        // === Default mode ===
        if (currentHasTotem) {
            lastTargetHadTotem = true;
            return;
        }

        // Default mode treats a loss as a pause: it sets a 10-tick cooldown and returns, and the
        // refill comes on a later tick through the empty-slot path below.
        if (lastTargetHadTotem) {
            lastTargetHadTotem = false;
            if (ConfigManager.isOnlyTotemPop()) {
                suppressEffectsTicks = 60;
            }
            cooldown = 10;
            maxCooldown = 10;
            return;
        }

        // Also reached when the target was empty all along, so this mode refills any empty target,
        // not only one that just lost a totem.
        int totemSlot = findTotemSlot(inventory, targetSlot);
        if (totemSlot == -1) return;

        if (swapSlotsViaPacket(mc, totemSlot, targetSlot)) {
            int cd = Math.max(ConfigManager.getCooldownTicks(), 4);
            cooldown = cd;
            maxCooldown = cd;
        }
    }

    /**
     * Returns the first eligible slot among 0–35 in index order, then the offhand, or -1. E.g.
     * with totems in slots 2 and 30 and the hotbar excluded, it returns 30. The target slot is
     * never a source, and lock checks apply only to 0–35.
     */
    private static int findTotemSlot(class_1661 inventory, int excludeSlot) {
        for (int i = 0; i < INVENTORY_SIZE; i++) {
            if (i == excludeSlot) continue;
            if (ConfigManager.isSlotLocked(i)) continue;
            if (ConfigManager.isExcludeHotbarAsSource() && i >= 0 && i <= 8) continue;
            if (inventory.method_5438(i).method_31574(class_1802.field_8288)) {
                return i;
            }
        }
        if (!ConfigManager.isExcludeOffhandAsSource()
                && excludeSlot != OFFHAND_SLOT
                && inventory.method_5438(OFFHAND_SLOT).method_31574(class_1802.field_8288)) {
            return OFFHAND_SLOT;
        }
        return -1;
    }

    /**
     * Converts an inventory index to the player menu's slot index. Hotbar 0–8 moves to 36–44 (slot
     * 3 → 39), 9–35 stay the same, offhand 40 → 45, and anything else gives -1.
     */
    private static int invToContainer(int invSlot) {
        if (invSlot >= 0 && invSlot <= 8) return invSlot + 36;
        if (invSlot >= 9 && invSlot <= 35) return invSlot;
        if (invSlot == OFFHAND_SLOT) return 45;
        return -1;
    }

    /**
     * Swaps two inventory slots by sending three pickup clicks (source, target, source),
     * each predicted locally before its packet is sent.
     */
    static boolean swapSlotsViaPacket(class_310 mc, int sourceInv, int targetInv) {
        class_1657 player = mc.field_1724;
        if (player == null) return false;

        class_634 conn = mc.method_1562();
        if (conn == null) return false;

        class_1703 menu = player.field_7512;
        int containerId = menu.field_7763;

        int srcContainer = invToContainer(sourceInv);
        int tgtContainer = invToContainer(targetInv);
        // Refuses unmappable slots and a slot paired with itself before any click is sent.
        if (srcContainer == -1 || tgtContainer == -1 || srcContainer == tgtContainer) {
            return false;
        }

        // The three clicks share one hash generator taken from the connection.
        class_10936.class_10937 hashGen = conn.method_68823();

        // Stops at the first failed click; clicks already applied and sent stay as they are, and
        // tick then sets no cooldown.
        if (!sendClick(conn, mc, menu, containerId, srcContainer, 0, class_1713.field_7790, hashGen)) return false;
        if (!sendClick(conn, mc, menu, containerId, tgtContainer, 0, class_1713.field_7790, hashGen)) return false;
        if (!sendClick(conn, mc, menu, containerId, srcContainer, 0, class_1713.field_7790, hashGen)) return false;

        return true;
    }

    /**
     * Returns false if any step throws, including the Shorts or SignedBytes checkedCast on an
     * out-of-range slot or button. An exception after the local click leaves that prediction
     * applied.
     */
    private static boolean sendClick(class_634 conn, class_310 mc, class_1703 menu,
                                      int containerId, int slot, int button, class_1713 type,
                                      class_10936.class_10937 hashGen) {
        try {
            // Snapshot all item states before prediction
            class_2371<class_1735> slots = menu.field_7761;
            int count = slots.size();
            List<class_1799> before = new ArrayList<>(count);
            for (class_1735 s : slots) {
                before.add(s.method_7677().method_7972());
            }

            // Apply the move locally (prediction)
            menu.method_7593(slot, button, type, mc.field_1724);

            // Diff and collect changed slots into Int2ObjectOpenHashMap
            Int2ObjectOpenHashMap<class_10938> changed = new Int2ObjectOpenHashMap<>();
            // Keys are menu slot indices; only slots whose stack differs from its pre-click copy
            // are sent, each hashed with hashGen.
            for (int i = 0; i < count; i++) {
                class_1799 oldStack = before.get(i);
                class_1799 newStack = slots.get(i).method_7677();
                if (!class_1799.method_7973(oldStack, newStack)) {
                    changed.put(i, class_10938.method_68853(newStack, hashGen));
                }
            }

            // Build carried item HashedStack after prediction
            class_10938 carried = class_10938.method_68853(menu.method_34255(), hashGen);

            // Send packet to server
            conn.method_52787(new class_2813(
                    containerId,
                    menu.method_37421(),
                    Shorts.checkedCast(slot),
                    SignedBytes.checkedCast(button),
                    type,
                    changed,
                    carried
            ));

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
