// Game stand-in.
package net.minecraft.core.entity;

import net.minecraft.core.util.helper.MathHelper;

public abstract class Entity {
  public double x;
  public double y;
  public double z;
  public float yRot;
  public float xRot;
  public boolean noPhysics;
  public boolean removed;

  public boolean hasNoPhysics() {
    return noPhysics;
  }

  public boolean isRemoved() {
    return removed;
  }

  /** Mouse movement turns the entity; pitch stays within -90..90. */
  public void interpolateTurn(float yRot, float xRot) {
    // The game also shifts the previous-tick rotation by the same turn.
    this.yRot += yRot * 0.15F;
    this.xRot = MathHelper.clamp(this.xRot - xRot * 0.15F, -90, 90);
  }
}
