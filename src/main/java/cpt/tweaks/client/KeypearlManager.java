/*
 * Throws from the hotbar and then restores the slot that was selected before, spreading the steps
 * over ticks with a small state machine. execute finds the first hotbar slot holding field_8634.
 * If that slot is already selected, execute sends one class_2886 and stops. Otherwise it sends
 * class_2868 for that slot and enters SWITCHED. tick then sends class_2886 on the next tick and
 * moves to THREW. On the tick after that it sends class_2868 with the saved slot and returns to
 * IDLE. While not IDLE, execute ignores new calls.
 */
package cpt.tweaks.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2868;
import net.minecraft.class_2886;
import net.minecraft.class_310;
import net.minecraft.class_634;

@Environment(EnvType.CLIENT)
public class KeypearlManager {

    private static final int IDLE = 0;
    private static final int SWITCHED = 1;
    private static final int THREW = 2;

    /**
     * Only execute moves IDLE to SWITCHED; only tick moves SWITCHED to THREW and THREW back to
     * IDLE.
     */
    private static int state = IDLE;
    private static int savedSlot = -1;
    private static int pearlSlot = -1;
    private static int tickDelay = 0;

    public static boolean isActive() {
        return state != IDLE;
    }

    public static void execute() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        if (state != IDLE) return;
        if (mc.field_1755 != null) return;

        class_1661 inventory = mc.field_1724.method_31548();
        int selectedSlot = inventory.method_67532();

        int foundSlot = -1;
        // Scans slots 0 to 8 in order; if slots 2 and 5 both match, slot 2 is used.
        for (int i = 0; i < 9; i++) {
            if (inventory.method_5438(i).method_31574(class_1802.field_8634)) {
                foundSlot = i;
                break;
            }
        }

        if (foundSlot == -1) {
            mc.field_1724.method_7353(class_2561.method_43470("§cNo Ender Pearl in hotbar!"), true);
            return;
        }

        if (foundSlot == selectedSlot) {
            class_634 conn = mc.method_1562();
            if (conn != null) {
                conn.method_52787(new class_2886(class_1268.field_5808, 0, mc.field_1724.method_36454(), mc.field_1724.method_36455()));
            }
            return;
        }

        savedSlot = selectedSlot;
        pearlSlot = foundSlot;

        class_634 conn = mc.method_1562();
        // With no connection, the slots are recorded but state stays IDLE, so the next execute
        // overwrites them.
        if (conn == null) return;

        conn.method_52787(new class_2868(pearlSlot));
        state = SWITCHED;
        tickDelay = 0;
    }

    public static void tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // While method_1493 is true the sequence waits in its current state instead of advancing.
        if (mc.method_1493()) return;

        if (state == SWITCHED) {
            tickDelay++;
            // tickDelay starts at 0 and increments before this check, so the step runs on the
            // first tick after the transition.
            if (tickDelay >= 1) {
                class_634 conn = mc.method_1562();
                if (conn != null) {
                    conn.method_52787(new class_2886(class_1268.field_5808, 0, mc.field_1724.method_36454(), mc.field_1724.method_36455()));
                }
                state = THREW;
                tickDelay = 0;
            }
        } else if (state == THREW) {
            tickDelay++;
            if (tickDelay >= 1) {
                class_634 conn = mc.method_1562();
                // The state resets even when nothing is sent, so a lost connection cannot leave
                // the sequence stuck.
                if (conn != null && savedSlot >= 0 && savedSlot < 9) {
                    conn.method_52787(new class_2868(savedSlot));
                }
                state = IDLE;
                savedSlot = -1;
                pearlSlot = -1;
            }
        }
    }
}
