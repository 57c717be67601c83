// Game stand-in.
package net.minecraft.core.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import net.minecraft.core.data.registry.Registries;

public class I18n {
  private static final I18n INSTANCE = new I18n();
  private final Properties translations = new Properties();
  private final Set<String> loaded = new HashSet<>();

  public static I18n getInstance() {
    return INSTANCE;
  }

  /** Reads /lang/NAMESPACE/en_US.lang of each namespace not read yet, then looks the key up. */
  public String translateKey(String key) {
    for (String namespace : Registries.NAMESPACES.entries.keySet()) {
      if (!loaded.add(namespace)) continue;
      try (InputStream in = I18n.class.getResourceAsStream("/lang/" + namespace + "/en_US.lang")) {
        if (in != null) translations.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
    return translations.getProperty(key, key);
  }
}
