/*
 * Holds the state of a detached camera and the math that drives it. Key handlers toggle it through
 * set and setCtrl, the player tick feeds movement input to move and mouse deltas to turn, and the
 * renderer applies the result each frame through mutViewMatrix and mutProjectionMatrix. The camera
 * is an offset (dx, dy, dz) from the normal eye position, with velocity (vx, vy, vz) and its own
 * yaw ry and pitch rx. The previous offset (dxo, dyo, dzo) lets rendering interpolate between
 * ticks.
 */
package mivavan.freecam;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class Freecam {
  public boolean enabled;
  /**
   * When false while enabled, the view stays detached but input goes back to the player;
   * controlEnabled needs both flags.
   */
  public boolean ctrlEnabled;

  public float vx;
  public float vy;
  public float vz;
  public float dx;
  public float dy;
  public float dz;
  /**
   * Offset at the start of the current tick; mutProjectionMatrix interpolates from these to dx,
   * dy, dz by partial tick.
   */
  public float dxo;
  public float dyo;
  public float dzo;
  public float ry;
  public float rx;
  public int prevPerspective;
  /**
   * Sneak state captured when control passes to the camera; PlayerLocalMixin reports it as the
   * player's sneak while control lasts.
   */
  public boolean prevSneaking;

  private static final boolean SHOW_TOASTS = true;

  public void set(boolean enable, boolean reset) {
    // Repeating the current state does nothing, so the saved perspective is not overwritten and no
    // toast is shown.
    if (enabled == enable) return;
    enabled = enable;

    PlayerLocal player = Minecraft.getMinecraft().thePlayer;

    if (enable) {
      prevPerspective = GameSettings.THIRD_PERSON_VIEW.value;
      GameSettings.THIRD_PERSON_VIEW.value = 0; // FIRST_PERSON
    } else {
      GameSettings.THIRD_PERSON_VIEW.value = prevPerspective;
    }

    // Disabling zeroes velocity and sets the previous offset equal to the current one, so no
    // interpolated motion remains. The offset itself is kept, which lets a later enable with reset
    // false resume from the same spot.
    if (!enable) {
      vz = 0;
      vy = 0;
      vx = 0;
      dxo = dx;
      dyo = dy;
      dzo = dz;
    } else if (reset) {
      dzo = 0;
      dyo = 0;
      dxo = 0;
      dz = 0;
      dy = 0;
      dx = 0;
      vz = 0;
      vy = 0;
      vx = 0;
      // A reset starts the camera at the eye with the player's own yaw and pitch and with control
      // on; player must be non-null here.
      ry = player.yRot;
      rx = player.xRot;
      ctrlEnabled = true;
      prevSneaking = player.input.sneak;
    }

    if (SHOW_TOASTS) {
      I18n lang = I18n.getInstance();
      // The translated tooltip text serves as the format pattern, with the colored on or off word
      // as its argument.
      HudComponents.DYNAMIC_TOOLTIP.setString(
        String.format(
          lang.translateKey("tooltip.freecam") + TextFormatting.RESET,
          enable ? TextFormatting.LIME + lang.translateKey("options.on") : TextFormatting.RED + lang.translateKey("options.off")
        )
      );
    }
  }

  public void setCtrl(boolean enable) {
    // Ignored while the camera is off, or when the state would not change.
    if (!enabled || ctrlEnabled == enable) return;
    ctrlEnabled = enable;
    PlayerLocal player = Minecraft.getMinecraft().thePlayer;

    if (enable) {
      prevSneaking = player.input.sneak;
    } else {
      // Handing input back stops the camera where it is, the same way disabling does.
      vz = 0;
      vy = 0;
      vx = 0;
      dxo = dx;
      dyo = dy;
      dzo = dz;
    }

    if (SHOW_TOASTS) {
      I18n lang = I18n.getInstance();
      HudComponents.DYNAMIC_TOOLTIP.setString(
        String.format(
          lang.translateKey("tooltip.freecam_ctrl") + TextFormatting.RESET,
          enable ? TextFormatting.LIME + lang.translateKey("options.on") : TextFormatting.RED + lang.translateKey("options.off")
        )
      );
    }
  }

  public void mutViewMatrix(@NotNull Matrix4f matrix, float partialTick) {
    matrix.rotateX(org.joml.Math.toRadians(this.rx));
    matrix.rotateY(org.joml.Math.toRadians(this.ry + 180.0F));
  }

  public void mutProjectionMatrix(@NotNull Matrix4f matrix, float partialTick) {
    float dx = MathHelper.lerp(this.dxo, this.dx, partialTick);
    float dy = MathHelper.lerp(this.dyo, this.dy, partialTick);
    float dz = MathHelper.lerp(this.dzo, this.dz, partialTick);
    // The offset is rotated by the view matrix already built for this frame and then negated,
    // since moving the camera means shifting the scene the other way. GLRenderer.viewM4f() must be
    // current here, which WorldRendererMixin arranges.
    matrix.translate(GLRenderer.viewM4f().transformDirection(-dx, -dy, -dz, new Vector3f()));
  }

  public void move(float forward, float strafe, boolean jump, boolean sneak, float smoothness, float speed) {
    // Saving the offset first gives the renderer the start point of this tick's motion.
    this.dxo = this.dx;
    this.dyo = this.dy;
    this.dzo = this.dz;

    if (jump != sneak) {
      // With smoothness 0 and speed 1 this is 0.3 * 4 * 0.625 = 0.75; with speed 0.25 it is 0.3;
      // at speed -0.25 or below it is 0. Pressing both or neither of jump and sneak adds nothing.
      float vspeed = MathHelper.lerp(0.3f, 0.15f, smoothness) * 4.0f * Math.max(0, (speed - 0.25f) * 0.5f + 0.25f);
      if (jump) vy += vspeed;
      else vy -= vspeed;
    }

    if (forward != 0.0F || strafe != 0.0F) {
      float hspeed = MathHelper.lerp(0.5f, 0.1f, smoothness) * 2.0f * speed;
      // Input longer than 1 is scaled to length hspeed, while shorter input keeps its fraction.
      // For example, forward 1 and strafe 1 at hspeed 1 give about 0.707 each.
      float rmag = hspeed / Math.max(1.0F, MathHelper.sqrt_float(strafe * strafe + forward * forward));
      forward *= rmag;
      strafe *= rmag;
      float sinYaw = MathHelper.sin(ry * (float) Math.PI / 180.0F);
      float cosYaw = MathHelper.cos(ry * (float) Math.PI / 180.0F);
      // Rotates the input by the camera yaw into world x and z.
      vx += strafe * cosYaw - forward * sinYaw;
      vz += forward * cosYaw + strafe * sinYaw;
    }

    dx += vx;
    dy += vy;
    dz += vz;

    // Friction is applied after moving, so velocity decays each tick. At smoothness 0, horizontal
    // speed halves and vertical keeps 40%; at smoothness 1 they keep 91% and 60%.
    float hfric = MathHelper.lerp(0.5f, 0.91f, smoothness);
    float vfric = MathHelper.lerp(0.4f, 0.6f, smoothness);
    vx *= hfric;
    vz *= hfric;
    vy *= vfric;
  }

  public void turn(double rdy, double rdx) {
    // Yaw is unbounded, while pitch is clamped to straight up or straight down.
    ry = (float) (ry + rdy * 0.15);
    rx = (float) (rx - rdx * 0.15);
    rx = MathHelper.clamp(rx, -90.0F, 90.0F);
  }

  public boolean controlEnabled() {
    return enabled && ctrlEnabled;
  }

  public boolean isCloseToHead() {
    float d = 0.5F;
    // Checks a cube of half-width 0.5 around the eye, not a sphere.
    return Math.abs(dx) <= d && Math.abs(dy) <= d && Math.abs(dz) <= d;
  }
}
