// Game stand-in.
package net.minecraft.core.entity.player;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

public abstract class Player extends Entity {
  public float moveForward;
  public float moveStrafing;
  public boolean isJumping;
  public boolean sleeping;
  public boolean sneaking;
  public float flightSmoothness;
  public float noclipSpeed = 1;

  public Player(World world) {}

  public boolean isSneaking() {
    return sneaking;
  }

  /** Walks 0.2 a tick along the yaw by the movement that was set; jumping lifts (a flat world, no gravity). */
  public void move() {
    float sin = MathHelper.sin(yRot * (float) Math.PI / 180);
    float cos = MathHelper.cos(yRot * (float) Math.PI / 180);
    x += (moveStrafing * cos - moveForward * sin) * 0.2F;
    z += (moveForward * cos + moveStrafing * sin) * 0.2F;
    if (isJumping) y += 0.5;
  }
}
