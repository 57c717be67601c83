// Game stand-in.
package net.minecraft.client.render.camera;

import net.minecraft.core.entity.Entity;

public class EntityCamera implements ICamera {
  public final Entity mob;

  public EntityCamera(Entity mob) {
    this.mob = mob;
  }
}
