/*
 * Hooks the client's key handling and tick loop so that freecam keys take effect, and so that
 * vanilla fly and perspective toggles do not fight the camera. checkBoundInputs is intercepted at
 * its head to consume freecam keys. The fly checks in runTick are rewritten, and the perspective
 * cycle is pinned to 0 while freecam is on.
 */
package mivavan.freecam.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mivavan.freecam.Mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.GameSettings;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
  @Shadow
  @Nullable
  private Screen currentScreen;
  @Shadow
  private boolean toggleFlyPressed;

  /**
   * Runs before vanilla key handling, and returning true marks the input as handled. The main key
   * toggles with a reset. While freecam is on, only the control key is checked; while it is off,
   * the no-reset key enables freecam and keeps the previous offset and rotation.
   */
  @Inject(method = "checkBoundInputs", at = @At("HEAD"), cancellable = true)
  private void consumeKeydown(InputDevice currentInputDevice, CallbackInfoReturnable<Boolean> ret) {
    if (Mod.KEY_FREECAM.isPressEvent()) {
      Mod.freecam.set(!Mod.freecam.enabled, true);
      ret.setReturnValue(true);
    } else if (Mod.freecam.enabled) {
      if (Mod.KEY_FREECAM_CTRL.isPressEvent()) {
        Mod.freecam.setCtrl(!Mod.freecam.ctrlEnabled);
        ret.setReturnValue(true);
      }
    } else if (Mod.KEY_FREECAM_NORESET.isPressEvent()) {
      Mod.freecam.set(!Mod.freecam.enabled, false);
      ret.setReturnValue(true);
    }
  }

  /**
   * Replaces the first hasNoPhysics check in runTick. While the camera has control, holding the
   * fly key alone passes; otherwise the check passes only if the player has no physics and
   * toggleFlyPressed is set, which carries the field check into this wrapper.
   */
  @WrapOperation(method = "runTick", at = @At(value = "INVOKE", ordinal = 0, target = "Lnet/minecraft/client/entity/player/PlayerLocal;hasNoPhysics()Z"))
  private boolean modifyFlyScrollCondition(PlayerLocal thePlayer, Operation<Boolean> op) {
    if (Mod.freecam.controlEnabled() && GameSettings.KEY_FLY.isPressed()) return true;
    return thePlayer.hasNoPhysics() && toggleFlyPressed;
  }

  /**
   * Makes the first read of toggleFlyPressed in runTick yield true, leaving the decision to the
   * wrapped check above.
   */
  @ModifyExpressionValue(method = "runTick", at = @At(value = "FIELD", ordinal = 0, target = "Lnet/minecraft/client/Minecraft;toggleFlyPressed:Z"))
  private static boolean modifyFlyScrollToggleRead(boolean original) {
    return true;
  }

  /**
   * Forces the flyPressedTime timing check false while the camera has control, so a fly key press
   * then does not toggle the player's flight.
   */
  @ModifyExpressionValue(method = "runTick", at = @At("MIXINEXTRAS:EXPRESSION"))
  @Expression("this.flyPressedTime + 400 > ?")
  @Definition(id = "flyPressedTime", field = "Lnet/minecraft/client/Minecraft;flyPressedTime:J")
  private static boolean modifyFlyToggleCondition(boolean original) {
    return original && !Mod.freecam.controlEnabled();
  }

  /**
   * Holds the perspective cycle at 0 while freecam is on, so the view key cannot leave first
   * person.
   */
  @ModifyExpressionValue(method = "checkBoundInputs", at = @At("MIXINEXTRAS:EXPRESSION"))
  @Expression("(? + 1) % 3")
  @Definition(id = "THIRD_PERSON_VIEW", field = "Lnet/minecraft/client/option/GameSettings;THIRD_PERSON_VIEW:Lnet/minecraft/client/option/OptionInteger;")
  private static int modifyPerspectiveToggleValue(int original) {
    return !Mod.freecam.enabled ? original : 0;
  }
}
