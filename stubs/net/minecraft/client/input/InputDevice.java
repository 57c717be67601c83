// Game stand-in.
package net.minecraft.client.input;

public enum InputDevice {
  keyboard
}
