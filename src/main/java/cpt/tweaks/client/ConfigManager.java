/*
 * Holds every client setting in one static ConfigData and stores it as pretty-printed JSON in the
 * loader's config directory. Reads go through get, which loads lazily on first use. Each setter
 * changes one field and then rewrites the whole file at once. A missing, empty, unreadable or
 * malformed file falls back to defaults instead of failing. A failed write is printed, and the
 * in-memory values stay as set.
 */
package cpt.tweaks.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("cpt-tweaks.json");
    /**
     * Stays null until load runs; get calls load on demand, so callers of the accessors never see
     * null.
     */
    private static ConfigData configData;

    @Environment(EnvType.CLIENT)
    public static class ConfigData {
        public boolean autoTotemEnabled = false;
        public int targetSlot = 0;
        /**
         * setCooldownTicks keeps this within 0 to 20, but load does not clamp, so a hand-edited
         * file can hold any value.
         */
        public int cooldownTicks = 5;
        public boolean pauseWhenInventoryOpen = true;
        public boolean onPopMode = false;
        public boolean excludeOffhandAsSource = true;
        public boolean excludeHotbarAsSource = false;
        /**
         * Serialized as a JSON array of slot numbers; as a set, it ignores duplicate entries.
         */
        public Set<Integer> lockedSlots = new HashSet<>();
        public boolean showTotemCounter = true;
        public boolean lowTotemWarning = true;
        public boolean showCooldownBar = true;
        public boolean showHudStatus = false;
        public boolean onlyTotemPop = false;
        
        public boolean keypearlEnabled = false;
        /**
         * -1 means no key is assigned; the client tick handler skips polling for any negative
         * value.
         */
        public int keypearlKey = -1;
    }

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // fromJson returns null for an empty file, which the next check turns into
                // defaults.
                configData = GSON.fromJson(reader, ConfigData.class);
                if (configData == null) {
                    configData = new ConfigData();
                }
                // Needed because an explicit "lockedSlots": null in the file would make
                // isSlotLocked and toggleSlotLocked throw.
                if (configData.lockedSlots == null) {
                    configData.lockedSlots = new HashSet<>();
                }
            } catch (IOException | JsonParseException e) {
                // Any read or parse error resets every setting to defaults; the bad file stays on
                // disk until the next save overwrites it.
                configData = new ConfigData();
            }
        } else {
            configData = new ConfigData();
        }
    }

    public static void save() {
        try {
            // Creates the config directory first, so the first save cannot fail because the parent
            // folder is missing.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(configData, writer);
            }
        } catch (IOException e) {
            // The error is only printed; the caller's change stays in memory for this session but
            // is lost on restart.
            e.printStackTrace();
        }
    }

    public static ConfigData get() {
        if (configData == null) load();
        return configData;
    }

    public static boolean isAutoTotemEnabled() { return get().autoTotemEnabled; }
    public static void setAutoTotemEnabled(boolean enabled) { get().autoTotemEnabled = enabled; save(); }

    public static int getTargetSlot() { return get().targetSlot; }
    public static void setTargetSlot(int slot) { get().targetSlot = slot; save(); }

    public static int getCooldownTicks() { return get().cooldownTicks; }
    /**
     * Clamps to the range 0 to 20, so 25 is stored as 20 and -3 as 0.
     */
    public static void setCooldownTicks(int ticks) { get().cooldownTicks = Math.max(0, Math.min(20, ticks)); save(); }

    public static boolean isPauseWhenInventoryOpen() { return get().pauseWhenInventoryOpen; }
    public static void setPauseWhenInventoryOpen(boolean pause) { get().pauseWhenInventoryOpen = pause; save(); }

    public static boolean isOnPopMode() { return get().onPopMode; }
    public static void setOnPopMode(boolean onPop) { get().onPopMode = onPop; save(); }

    public static boolean isExcludeOffhandAsSource() { return get().excludeOffhandAsSource; }
    public static void setExcludeOffhandAsSource(boolean exclude) { get().excludeOffhandAsSource = exclude; save(); }

    public static boolean isExcludeHotbarAsSource() { return get().excludeHotbarAsSource; }
    public static void setExcludeHotbarAsSource(boolean exclude) { get().excludeHotbarAsSource = exclude; save(); }

    /**
     * Returns the live set; changes made through it are not saved until some setter calls save.
     */
    public static Set<Integer> getLockedSlots() { return get().lockedSlots; }
    public static boolean isSlotLocked(int slot) { return get().lockedSlots.contains(slot); }
    /**
     * Removes the slot if present and adds it otherwise, then saves, so two calls with the same
     * slot restore the first state.
     */
    public static void toggleSlotLocked(int slot) {
        if (get().lockedSlots.contains(slot)) {
            get().lockedSlots.remove(slot);
        } else {
            get().lockedSlots.add(slot);
        }
        save();
    }

    public static boolean isShowTotemCounter() { return get().showTotemCounter; }
    public static void setShowTotemCounter(boolean show) { get().showTotemCounter = show; save(); }

    public static boolean isLowTotemWarning() { return get().lowTotemWarning; }
    public static void setLowTotemWarning(boolean warn) { get().lowTotemWarning = warn; save(); }

    public static boolean isShowCooldownBar() { return get().showCooldownBar; }
    public static void setShowCooldownBar(boolean show) { get().showCooldownBar = show; save(); }

    public static boolean isShowHudStatus() { return get().showHudStatus; }
    public static void setShowHudStatus(boolean show) { get().showHudStatus = show; save(); }
    
    public static boolean isOnlyTotemPop() { return get().onlyTotemPop; }
    public static void setOnlyTotemPop(boolean only) { get().onlyTotemPop = only; save(); }
    
    public static boolean isKeypearlEnabled() { return get().keypearlEnabled; }
    public static void setKeypearlEnabled(boolean enabled) { get().keypearlEnabled = enabled; save(); }
    
    public static int getKeypearlKey() { return get().keypearlKey; }
    public static void setKeypearlKey(int key) { get().keypearlKey = key; save(); }
}
