// Game stand-in.
package net.minecraft.client.gui.options.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.lang.I18n;

public class OptionsCategory implements OptionsComponent {
  private final String translationKey;
  private final List<OptionsComponent> components = new ArrayList<>();

  public OptionsCategory(String translationKey) {
    this.translationKey = translationKey;
  }

  public OptionsCategory withComponent(OptionsComponent component) {
    components.add(component);
    return this;
  }

  @Override
  public String toString() {
    return I18n.getInstance().translateKey(translationKey) + ": " + components;
  }
}
