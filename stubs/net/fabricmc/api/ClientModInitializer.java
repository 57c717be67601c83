// Stand-in of the Fabric loader's entry point type for client mods.
package net.fabricmc.api;

public interface ClientModInitializer {
  void onInitializeClient();
}
