// Game stand-in.
package net.minecraft.core.data.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class Registries {
  public static final Registry<String> NAMESPACES = new Registry<>();

  static {
    NAMESPACES.register("minecraft", "minecraft");
  }

  public static class Registry<T> {
    public final Map<String, T> entries = new LinkedHashMap<>();

    public void register(String key, T value) {
      entries.put(key, value);
    }
  }
}
