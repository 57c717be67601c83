// Game stand-in.
package net.minecraft.client.render.renderer;

import org.joml.Matrix4f;

/** Holds the matrices that the frame is drawn with. */
public class GLRenderer {
  private static final Matrix4f PROJECTION = new Matrix4f();
  private static final Matrix4f VIEW = new Matrix4f();

  public static Matrix4f projectionM4f() {
    return PROJECTION;
  }

  public static Matrix4f viewM4f() {
    return VIEW;
  }
}
