// Game stand-in.
package net.minecraft.client.option;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.InputDevice;

public class KeyBinding {
  public final String id;
  public int key;

  public KeyBinding(String id) {
    this.id = id;
  }

  public KeyBinding setDefault(InputDevice device, int key) {
    this.key = key;
    return this;
  }

  /** The key is held in this tick. */
  public boolean isPressed() {
    return Minecraft.getMinecraft().heldKeys.contains(key);
  }

  /** The key press that the game is handling now is this binding's. */
  public boolean isPressEvent() {
    return Minecraft.getMinecraft().pressedKey == key;
  }
}
