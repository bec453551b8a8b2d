package net.fabricmc.api;

/** Stand-in for the Fabric loader's main entrypoint type: the start calls it for each "main" entrypoint. */
public interface ModInitializer {
    void onInitialize();
}
