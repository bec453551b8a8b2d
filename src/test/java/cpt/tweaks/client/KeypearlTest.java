/*
 * Checks the pearl throw: the hotbar slot holding the pearl is selected, the pearl is used on the
 * next tick, and the old slot is selected again on the tick after. A missing pearl only warns, a
 * pearl already held is used at once, and a press during a throw is ignored.
 */
package cpt.tweaks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_2868;
import net.minecraft.class_2886;

import org.junit.jupiter.api.Test;

/** The client calls KeypearlManager.execute on the press edge of the polled key; ticks advance the throw. */
class KeypearlTest extends GameTest {
    /**
     * Main hand, sequence 0, and yaw and pitch 0, as the new player faces 0,0.
     */
    static final class_2886 USE = new class_2886(class_1268.field_5808, 0, 0f, 0f);

    @Test
    void selectsThePearlUsesItAndSelectsTheOldSlotOneStepATick() throws Exception {
        // Sixteen pearls in hotbar slot 3, while the selected slot starts at 0.
        run("give 3 ender_pearl 16");
        KeypearlManager.execute();
        // execute only sends the slot change; the use waits for a tick.
        assertEquals(List.of(new class_2868(3)), sent());
        run("tick");
        assertEquals(List.of(new class_2868(3), USE), sent());
        run("tick");
        assertEquals(List.of(new class_2868(3), USE, new class_2868(0)), sent());
    }

    @Test
    void noPearlWarnsSelectedPearlIsUsedAtOnceAndASecondPressIsIgnored() throws Exception {
        KeypearlManager.execute();
        // Without a pearl, only an action-bar warning is printed and no packet is sent.
        assertEquals(List.of("[action bar] §cNo Ender Pearl in hotbar!"), mc.field_1724.output);
        assertEquals(List.of(), sent());

        run("give 0 ender_pearl");
        KeypearlManager.execute();
        // The pearl is in selected slot 0, so the use is sent at once with no slot changes around
        // it.
        assertEquals(List.of(USE), sent());

        // A new connection empties sent(), and slot 5 becomes the slot to restore.
        mc.joinWorld();
        inventory().selectedSlot = 5;
        run("give 7 ender_pearl");
        KeypearlManager.execute();
        // The second press adds nothing: three ticks give one select, one use and one reselect.
        KeypearlManager.execute();
        run("tick 3");
        assertEquals(List.of(new class_2868(7), USE, new class_2868(5)), sent());
    }
}
