// Game stand-in.
package net.minecraft.client.option;

public class OptionInteger {
  public int value;
}
