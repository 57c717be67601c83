/*
 * While the camera has control, redirects the local player's movement, sneaking and mouse turning
 * to Mod.freecam and leaves the player standing still. Otherwise, vanilla behaviour runs
 * unchanged.
 */
package mivavan.freecam.mixin;

import mivavan.freecam.Mod;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerLocal.class)
abstract class PlayerLocalMixin extends Player {
  private PlayerLocalMixin() {
    super(null);
  }

  @Shadow
  private PlayerInput input;

  /**
   * Zeroes the player's own movement, feeds the movement input to the camera, then cancels the
   * rest of updateAI.
   */
  @Inject(method = "updateAI", at = @At("HEAD"), cancellable = true)
  private void consumePlayerInput(CallbackInfo ret) {
    if (!Mod.freecam.controlEnabled()) return;
    moveForward = 0;
    moveStrafing = 0;
    isJumping = false;
    float forward = input.moveForward;
    float strafe = input.moveStrafe;
    // While the player sneaks with physics on, input is scaled by 10/3, so a value of 0.3 becomes
    // 1.0.
    if (this.isSneaking() && !this.hasNoPhysics()) {
      forward *= 10.0F / 3;
      strafe *= 10.0F / 3;
    }
    Mod.freecam.move(forward, strafe, input.jump, input.sneak, flightSmoothness, noclipSpeed);
    ret.cancel();
  }

  /**
   * Keeps the sneak posture captured when control passed to the camera, so the sneak key can lower
   * the camera without crouching the player. A sleeping or no-physics player reports no sneak.
   */
  @Inject(method = "wantSneak", at = @At("HEAD"), cancellable = true)
  private void persistSneak(CallbackInfoReturnable<Boolean> ret) {
    if (!Mod.freecam.controlEnabled()) return;
    if (this.sleeping || this.hasNoPhysics()) {
      ret.setReturnValue(false);
    } else {
      ret.setReturnValue(Mod.freecam.prevSneaking);
    }
  }

  /**
   * Mouse turning goes to the camera's yaw and pitch instead of the player's.
   */
  @Override
  public void interpolateTurn(float yRot, float xRot) {
    if (!Mod.freecam.controlEnabled()) {
      super.interpolateTurn(yRot, xRot);
    } else {
      Mod.freecam.turn(yRot, xRot);
    }
  }
}
