// Game stand-in.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.entity.Entity;

import org.joml.Matrix4f;

/** The world is drawn relative to the camera entity's eye through the matrices built here. */
public class WorldRenderer {
  private Minecraft mc;

  public WorldRenderer(Minecraft mc) {
    this.mc = mc;
  }

  public void renderWorld(float partialTicks, long updateRenderersUntil) {
    getProjectionMatrix(GLRenderer.projectionM4f(), partialTicks);
    getViewMatrix(GLRenderer.viewM4f(), partialTicks);
  }

  protected Matrix4f getProjectionMatrix(Matrix4f matrix, float partialTick) {
    // Fixed at 70° and 16:9 here; the game uses its FOV option and the window size.
    return matrix.identity().perspective((float) Math.toRadians(70), 16 / 9F, 0.05F, 256);
  }

  public Matrix4f getViewMatrix(Matrix4f matrix, float partialTick) {
    return orientCamera(matrix.identity(), partialTick);
  }

  protected Matrix4f orientCamera(Matrix4f matrix, float partialTick) {
    setupCamera(partialTick);
    Entity mob = ((EntityCamera) mc.activeCamera).mob;
    // Unlike the game, there is no partial-tick blending and no third-person pull-back.
    return matrix.rotateX((float) Math.toRadians(mob.xRot)).rotateY((float) Math.toRadians(mob.yRot + 180));
  }

  /** View bobbing and the like would go here; this stand-in has none. */
  protected void setupCamera(float partialTick) {}
}
