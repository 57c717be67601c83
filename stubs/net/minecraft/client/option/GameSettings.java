// Game stand-in.
package net.minecraft.client.option;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.InputDevice;

import org.lwjgl.input.Keyboard;

public class GameSettings {
  /**
   * Only eight of the game's many bindings exist here, all registered before any mod's.
   */
  public static final List<KeyBinding> keyBindings = new ArrayList<>();
  /** 0 is first person; the perspective key cycles 0, 1, 2. */
  public static final OptionInteger THIRD_PERSON_VIEW = new OptionInteger();
  public static final KeyBinding KEY_FORWARD = key("key.forward", Keyboard.KEY_W);
  public static final KeyBinding KEY_BACK = key("key.back", Keyboard.KEY_S);
  public static final KeyBinding KEY_LEFT = key("key.left", Keyboard.KEY_A);
  public static final KeyBinding KEY_RIGHT = key("key.right", Keyboard.KEY_D);
  public static final KeyBinding KEY_JUMP = key("key.jump", Keyboard.KEY_SPACE);
  public static final KeyBinding KEY_SNEAK = key("key.sneak", Keyboard.KEY_LSHIFT);
  public static final KeyBinding KEY_FLY = key("key.fly", Keyboard.KEY_F);
  public static final KeyBinding KEY_PERSPECTIVE = key("key.perspective", Keyboard.KEY_F5);

  private static KeyBinding key(String id, int key) {
    return register(new KeyBinding(id).setDefault(InputDevice.keyboard, key));
  }

  public static KeyBinding register(KeyBinding binding) {
    keyBindings.add(binding);
    return binding;
  }
}
