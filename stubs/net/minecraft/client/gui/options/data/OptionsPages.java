// Game stand-in.
package net.minecraft.client.gui.options.data;

import java.util.List;

import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.option.GameSettings;

public class OptionsPages {
  public static Page CONTROLS;

  public static void init() {
    // The game's controls page lists every binding; here only fly and perspective.
    CONTROLS = new Page(List.of(
      new OptionsCategory("gui.options.page.controls.category.movement")
        .withComponent(new KeyBindingComponent(GameSettings.KEY_FLY)),
      new OptionsCategory("gui.options.page.controls.category.view")
        .withComponent(new KeyBindingComponent(GameSettings.KEY_PERSPECTIVE))
    ));
  }

  public record Page(List<OptionsComponent> getComponents) {}
}
