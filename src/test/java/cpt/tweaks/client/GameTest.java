package cpt.tweaks.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2813;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in game with the mod once per test class (each class runs in its own JVM). */
abstract class GameTest {
    static final class_310 mc = class_310.method_1551();
    static final Path CONFIG = Path.of("config", "cpt-tweaks.json");

    @BeforeAll
    static void startGame() throws Exception {
        // A config left by an earlier run would change the settings the mod reads at start.
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    /** Default settings, a new player with an empty inventory and a new connection, no screen. */
    @BeforeEach
    void freshWorld() throws IOException {
        // Setters save to this file, so deleting it and loading resets every setting changed by an
        // earlier test.
        Files.deleteIfExists(CONFIG);
        ConfigManager.load();
        mc.joinWorld();
        // Clears any screen an earlier test left open, since mc is shared by the whole class.
        mc.field_1755 = null;
    }

    static void run(String... commands) throws IOException {
        for (String command : commands) Main.run(command);
    }

    static class_1661 inventory() {
        return mc.field_1724.method_31548();
    }

    static List<Object> sent() {
        return mc.method_1562().sent;
    }

    /** The menu slots of the click packets sent so far. */
    static List<Integer> clicks() {
        // Only click packets count; select and use packets also in sent() are left out.
        return sent().stream().filter(p -> p instanceof class_2813).map(p -> (int) ((class_2813) p).slot()).toList();
    }

    static JsonObject config() throws IOException {
        // Reads the file on disk, so checks show what was saved, not only what is held in memory.
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    /** The texts of one frame, each as "AARRGGBB text". */
    static List<String> frame() {
        return Main.frame(-1, -1).texts;
    }
}
