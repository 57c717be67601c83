// Game stand-in.
package net.minecraft.client.input;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.player.Player;

public class PlayerInput {
  public float moveForward;
  public float moveStrafe;
  public boolean jump;
  public boolean sneak;

  /** Reads the held keys; movement is scaled by 0.3 while the player sneaks. */
  public void update(Player player) {
    moveForward = (GameSettings.KEY_FORWARD.isPressed() ? 1 : 0) - (GameSettings.KEY_BACK.isPressed() ? 1 : 0);
    moveStrafe = (GameSettings.KEY_LEFT.isPressed() ? 1 : 0) - (GameSettings.KEY_RIGHT.isPressed() ? 1 : 0);
    jump = GameSettings.KEY_JUMP.isPressed();
    sneak = GameSettings.KEY_SNEAK.isPressed();
    if (player.isSneaking()) {
      moveForward *= 0.3F;
      moveStrafe *= 0.3F;
    }
  }
}
