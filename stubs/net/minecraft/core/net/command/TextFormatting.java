// Game stand-in.
package net.minecraft.core.net.command;

public enum TextFormatting {
  /**
   * Only three of the game's formatting codes.
   */
  LIME('a'), RED('c'), RESET('r');

  private final char code;

  TextFormatting(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
