// Game stand-in.
package net.minecraft.core.util.helper;

public class MathHelper {
  public static float lerp(float from, float to, float t) {
    return from + (to - from) * t;
  }

  public static float sqrt_float(float value) {
    return (float) Math.sqrt(value);
  }

  public static float sin(float radians) {
    // Exact here; the game reads a sine lookup table.
    return (float) Math.sin(radians);
  }

  public static float cos(float radians) {
    return (float) Math.cos(radians);
  }

  public static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }
}
