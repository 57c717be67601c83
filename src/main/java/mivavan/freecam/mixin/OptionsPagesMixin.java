/*
 * After the options pages are built, adds the three freecam key bindings to the end of each
 * controls-page category whose translation key is the view category key, in the order toggle,
 * no-reset, control. If no category carries that key, the bindings appear nowhere in the menu; if
 * several carry it, each one gets them.
 */
package mivavan.freecam.mixin;

import mivavan.freecam.Mod;

import net.minecraft.client.gui.options.components.KeyBindingComponent;
import net.minecraft.client.gui.options.components.OptionsCategory;
import net.minecraft.client.gui.options.components.OptionsComponent;
import net.minecraft.client.gui.options.data.OptionsPages;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(OptionsPages.class)
abstract class OptionsPagesMixin {
  @Inject(method = "init", at = @At("TAIL"))
  private static void attachKeybindSettings(CallbackInfo ret) {
    for (OptionsComponent cmp : OptionsPages.CONTROLS.getComponents()) {
      if (!(cmp instanceof OptionsCategory cat)) continue;
      if (((OptionsCategoryAccessor) cat).getTranslationKey().equals("gui.options.page.controls.category.view")) {
        cat.withComponent(new KeyBindingComponent(Mod.KEY_FREECAM));
        cat.withComponent(new KeyBindingComponent(Mod.KEY_FREECAM_NORESET));
        cat.withComponent(new KeyBindingComponent(Mod.KEY_FREECAM_CTRL));
      }
    }
  }
}
