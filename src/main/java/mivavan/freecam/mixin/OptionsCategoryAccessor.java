/*
 * Exposes the translation key of an OptionsCategory so OptionsPagesMixin can find a category by
 * it.
 */
package mivavan.freecam.mixin;

import net.minecraft.client.gui.options.components.OptionsCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OptionsCategory.class)
interface OptionsCategoryAccessor {
  @Accessor
  String getTranslationKey();
}
