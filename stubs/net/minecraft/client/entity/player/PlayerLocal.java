// Game stand-in.
package net.minecraft.client.entity.player;

import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;

public class PlayerLocal extends Player {
  public PlayerInput input = new PlayerInput();

  public PlayerLocal(World world) {
    super(world);
  }

  public void updateAI() {
    moveForward = input.moveForward;
    moveStrafing = input.moveStrafe;
    isJumping = input.jump;
  }

  public boolean wantSneak() {
    return input.sneak;
  }

  public void tick() {
    input.update(this);
    sneaking = wantSneak();
    updateAI();
    move();
  }
}
