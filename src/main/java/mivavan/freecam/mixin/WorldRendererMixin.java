/*
 * Reorders and adjusts the world render so the camera offset and rotation from Mod.freecam are
 * applied. The projection setup in renderWorld is suppressed at its usual point and rerun right
 * after the view matrix is built, because mutProjectionMatrix reads that view matrix to turn the
 * offset into a translation. The view rotation is replaced in orientCamera, and the offset is
 * added to the projection right after its perspective is set.
 */
package mivavan.freecam.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import mivavan.freecam.Mod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.renderer.GLRenderer;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WorldRenderer.class)
abstract class WorldRendererMixin {
  @Shadow
  private Minecraft mc;

  @Shadow
  @NotNull
  protected abstract Matrix4f getProjectionMatrix(@NotNull Matrix4f matrix, float partialTick);

  /**
   * Returns the matrix untouched, so no projection is built before the view matrix exists.
   */
  @WrapOperation(method = "renderWorld", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/WorldRenderer;getProjectionMatrix(Lorg/joml/Matrix4f;F)Lorg/joml/Matrix4f;"))
  private static Matrix4f dropProjMatSetupBeforeView(@NotNull WorldRenderer self, @NotNull Matrix4f matrix, float partialTick, Operation<Matrix4f> op) {
    return matrix; // projection setup is deferred until the view matrix has been built
  }

  @Inject(method = "renderWorld", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/client/render/WorldRenderer;getViewMatrix(Lorg/joml/Matrix4f;F)Lorg/joml/Matrix4f;"))
  private void callProjMatSetupAfterView(float partialTicks, long updateRenderersUntil, CallbackInfo ret) {
    // Rebuilds the shared projection matrix, using partial tick 1 when the active camera follows a
    // removed entity and the frame's partial tick otherwise.
    float pt = mc.activeCamera instanceof EntityCamera ec && ec.mob.isRemoved() ? 1 : partialTicks;
    this.getProjectionMatrix(GLRenderer.projectionM4f(), pt);
  }

  /**
   * After setupCamera, applies the freecam pitch and yaw and returns early, which skips the rest
   * of orientCamera.
   */
  @Inject(method = "orientCamera", cancellable = true, at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/client/render/WorldRenderer;setupCamera(F)V"))
  private void mutViewMat(@NotNull Matrix4f matrix, float partialTick, CallbackInfoReturnable<Matrix4f> ret) {
    if (!Mod.freecam.enabled) return;
    if (mc.currentScreen instanceof ScreenPhotoMode) return; // leave the photo mode camera alone
    Mod.freecam.mutViewMatrix(matrix, partialTick);
    ret.setReturnValue(matrix);
  }

  /**
   * Adds the offset translation right after the perspective is set; the rest of
   * getProjectionMatrix still runs.
   */
  @Inject(method = "getProjectionMatrix", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lorg/joml/Matrix4f;perspective(FFFF)Lorg/joml/Matrix4f;"))
  private void mutProjectionMat(@NotNull Matrix4f matrix, float partialTick, CallbackInfoReturnable<Matrix4f> ret) {
    if (!Mod.freecam.enabled) return;
    Mod.freecam.mutProjectionMatrix(matrix, partialTick);
  }
}
