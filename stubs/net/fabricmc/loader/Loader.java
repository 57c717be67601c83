// Stand-in of the Fabric loader: a java agent that boots the real Mixin library and MixinExtras,
// adds the mixin configs that fabric.mod.json names and transforms the game's and the mixins'
// classes as they load; the game stand-in calls initClient() to run the client entry points.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader {
  private static JsonObject modJson() {
    return new JsonParser().parse(new InputStreamReader(
      Loader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  public static void premain(String args, Instrumentation inst) throws Exception {
    MixinBootstrap.init();
    IMixinTransformer transformer = ((MixinServiceStub) MixinService.getService()).createTransformer();
    MixinExtrasBootstrap.init();
    // Each mixins entry must be a plain string here; Fabric also accepts an object with config and
    // environment, which getAsString rejects.
    for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
    Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
    gotoPhase.setAccessible(true);
    gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
    gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    List<String> packages = new ArrayList<>(List.of("net/minecraft/"));
    Mixins.getConfigs().forEach(c -> packages.add(c.getConfig().getMixinPackage().replace('.', '/')));
    inst.addTransformer(new ClassFileTransformer() {
      @Override
      public byte[] transform(ClassLoader loader, String name, Class<?> cls, ProtectionDomain domain, byte[] bytes) {
        if (packages.stream().noneMatch(name::startsWith)) return null;
        try {
          return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        } catch (Throwable e) {
          // The JVM drops what a transformer throws: a mixin that fails to apply ends the run.
          e.printStackTrace();
          Runtime.getRuntime().halt(1);
          return null;
        }
      }
    });
  }

  public static void initClient() {
    // Entry points must also be plain class names here; Fabric also allows objects naming an
    // adapter and a value.
    for (JsonElement entry : modJson().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
      try {
        ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
