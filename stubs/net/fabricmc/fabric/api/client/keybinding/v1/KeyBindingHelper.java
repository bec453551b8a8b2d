package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Small working replacement for Fabric API's key binding helper: a registered binding joins the game's controls. */
public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        // A second binding with the same name replaces the first here; Fabric API throws instead.
        class_304.REGISTERED.put(binding.getName(), binding);
        return binding;
    }
}
