// Game stand-in.
package net.minecraft.client.gui.hud.component;

public class HudComponents {
  public static final Tooltip DYNAMIC_TOOLTIP = new Tooltip();

  public static class Tooltip {
    /** Shown once by the game, then cleared. */
    public String text;

    public void setString(String text) {
      this.text = text;
    }
  }
}
