/*
 * Client entry point that registers the mod namespace, the logger and three key bindings, and
 * creates the one Freecam instance that every mixin reads through Mod.freecam. All of this happens
 * in the static initializer when the class first loads.
 */
package mivavan.freecam;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.core.data.registry.Registries;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Mod implements ClientModInitializer {
  public static final String MOD_ID = "freecam";
  public static final Logger LOGGER;

  @NotNull
  public static KeyBinding KEY_FREECAM;

  @NotNull
  public static KeyBinding KEY_FREECAM_NORESET;

  @NotNull
  public static KeyBinding KEY_FREECAM_CTRL;

  public static final Freecam freecam;

  static {
    Registries.NAMESPACES.register(MOD_ID, MOD_ID);
    LOGGER = LoggerFactory.getLogger(MOD_ID);
    KEY_FREECAM = GameSettings.register(
      new KeyBinding("key." + MOD_ID)
        .setDefault(InputDevice.keyboard, Keyboard.KEY_F6)
    );
    // This key and KEY_FREECAM_CTRL share F7 by default. MinecraftMixin tests the control key only
    // while freecam is on and this key only while it is off, so one key serves both.
    KEY_FREECAM_NORESET = GameSettings.register(
      new KeyBinding("key." + MOD_ID + "_noreset")
        .setDefault(InputDevice.keyboard, Keyboard.KEY_F7)
    );
    KEY_FREECAM_CTRL = GameSettings.register(
      new KeyBinding("key." + MOD_ID + "_ctrl")
        .setDefault(InputDevice.keyboard, Keyboard.KEY_F7)
    );
    freecam = new Freecam();
  }

  @Override
  public void onInitializeClient() {
    LOGGER.info("ok");
  }
}
