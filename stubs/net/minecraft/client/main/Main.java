/*
 * Unlike the game's own main, which parses launch options and starts the client, this one ignores
 * its arguments, calls the mod's entrypoints from fabric.mod.json, joins a world, then runs one
 * command per line of standard input, printing an error for a bad line instead of stopping.
 */
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * The start of the stand-in game (not the game): loads the mod as the Fabric loader does, joins a
 * world, then does the game's part for each command typed on standard input.
 */
public final class Main {
    private static long window;

    public static void main(String[] args) throws Exception {
        start();
        // With a display, a window with a current context lets the mod poll the real keyboard.
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (GLFW.glfwInit()) {
            window = GLFW.glfwCreateWindow(854, 480, "cpt-twaeks", 0L, 0L);
            if (window != 0L) GLFW.glfwMakeContextCurrent(window);
        }
        System.out.println(window != 0L ? "[window] open" : "[window] none (no display)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                run(line);
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Calls each main, then each client entrypoint of fabric.mod.json, then joins a world. */
    public static void start() throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        class_310.method_1551().joinWorld();
    }

    private static Object create(JsonElement name) throws Exception {
        // Only a plain class name with a no-argument constructor works here, whereas the Fabric
        // loader also takes entries given as objects with an adapter and references to static
        // fields or methods.
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Runs one command line; see the README for the commands. */
    public static void run(String line) throws IOException {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        String[] args = line.trim().split("\\s+");
        switch (args[0]) {
            case "" -> { }
            case "give" -> player.method_31548().setStack(Integer.parseInt(args[1]),
                    new class_1799(class_1802.byId(args[2]), args.length > 3 ? Integer.parseInt(args[3]) : 1));
            case "pop" -> pop(player);
            case "inventory" -> mc.method_1507(new class_465());
            case "chest" -> {
                player.field_7512 = new class_1703(1, 27, player.method_31548());
                mc.method_1507(new class_465(class_2561.method_43470("Chest")));
            }
            case "bind" -> class_304.REGISTERED.get(args[1]).setKey(Integer.parseInt(args[2]));
            case "key" -> {
                int key = Integer.parseInt(args[1]);
                if (mc.field_1755 != null) mc.field_1755.method_25404(new class_11908(key));
                else class_304.press(key);
            }
            case "click" -> {
                int x = Integer.parseInt(args[1]);
                int y = Integer.parseInt(args[2]);
                frame(x, y);
                if (mc.field_1755 != null) {
                    mc.field_1755.method_25402(new class_11909(x, y, args.length > 3 ? Integer.parseInt(args[3]) : 0), false);
                }
            }
            case "tick" -> {
                for (int i = args.length > 1 ? Integer.parseInt(args[1]) : 1; i > 0; i--) {
                    if (window != 0L) GLFW.glfwPollEvents();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                }
            }
            case "render" -> {
                class_332 frame = args.length > 3 ? frame(Integer.parseInt(args[2]), Integer.parseInt(args[3])) : frame(-1, -1);
                frame.save(new File(args[1]));
                System.out.println("[render] " + args[1]);
            }
            case "show" -> show(mc, player);
            default -> System.out.println("unknown command: " + args[0]);
        }
    }

    /** The server's use of a totem: from the main hand, else the offhand; then regeneration and absorption. */
    private static void pop(class_1657 player) {
        class_1661 inventory = player.method_31548();
        int slot = inventory.method_5438(inventory.method_67532()).method_31574(class_1802.field_8288) ? inventory.method_67532() : 40;
        class_1799 stack = inventory.method_5438(slot);
        if (!stack.method_31574(class_1802.field_8288)) {
            System.out.println("no totem in either hand");
            return;
        }
        inventory.setStack(slot, new class_1799(stack.item(), stack.count() - 1));
        // The game also clears the player's effects, sets health to 1 and grants fire resistance;
        // here only regeneration and absorption are added, with no level or duration.
        player.effects.add(class_1294.field_5924);
        player.effects.add(class_1294.field_5898);
        System.out.println("[pop] totem used from slot " + slot);
    }

    /** Draws the HUD, then the open screen with the mouse at x, y, over a plain backdrop. */
    public static class_332 frame(int mouseX, int mouseY) {
        class_310 mc = class_310.method_1551();
        int width = mc.method_22683().method_4486();
        int height = mc.method_22683().method_4502();
        class_332 context = new class_332(width, height);
        context.method_25294(0, 0, width, height, 0xFF405060);
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        if (mc.field_1755 != null) mc.field_1755.method_25394(context, mouseX, mouseY, 0f);
        return context;
    }

    private static void show(class_310 mc, class_1657 player) {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot <= 40; slot++) {
            if (!inventory.method_5438(slot).method_7960()) System.out.println("slot " + slot + ": " + inventory.method_5438(slot));
        }
        System.out.println("selected hotbar slot: " + inventory.method_67532());
        System.out.println("effects: " + player.effects);
        System.out.println("screen: " + (mc.field_1755 == null ? "none" : mc.field_1755.getClass().getSimpleName()));
    }
}
