// Game stand-in.
package net.minecraft.client.gui.options.components;

import net.minecraft.client.option.KeyBinding;
import net.minecraft.core.lang.I18n;

import org.lwjgl.input.Keyboard;

public class KeyBindingComponent implements OptionsComponent {
  private final KeyBinding binding;

  public KeyBindingComponent(KeyBinding binding) {
    this.binding = binding;
  }

  @Override
  public String toString() {
    return I18n.getInstance().translateKey(binding.id) + " = " + Keyboard.getKeyName(binding.key);
  }
}
