package net.fabricmc.api;

/** Stand-in for the Fabric loader's client entrypoint type: the start calls it for each "client" entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
