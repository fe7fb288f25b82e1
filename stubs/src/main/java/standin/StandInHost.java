// Stand-in for the NeoForge loader and game server.
package standin;

import com.google.gson.*;
import com.melbezo.progression.ProgressionPrototype;
import com.mojang.serialization.MapCodec;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.feature.*;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInHost {
  public static final String DEPOSITS = "com.drmangotea.tfmg.worldgen.deposits.";
  public static final String PUMPJACK =
      "com.drmangotea.tfmg.content.machinery.oil_processing.pumpjack.base.PumpjackBaseBlockEntity";
  private static StandInHost loaded;

  public final Map<ResourceLocation, Object> densityFunctionTypes = new HashMap<>();
  /** Defines TFMG's classes, woven. */
  public final ClassLoader loader;

  /** Mixin's state is global to the JVM, so the mod is loaded once and shared. */
  public static synchronized StandInHost load() throws ReflectiveOperationException {
    if (loaded == null) {
      loaded = new StandInHost();
    }
    return loaded;
  }

  private StandInHost() throws ReflectiveOperationException {
    String toml = new String(resource("META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8);
    MixinBootstrap.init();
    Mixins.addConfiguration(toml.replaceAll("(?s).*config\\s*=\\s*\"([^\"]+)\".*", "$1"));
    // Mixin skips every mixin until the environment reaches the DEFAULT phase.
    Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase",
        MixinEnvironment.Phase.class);
    gotoPhase.setAccessible(true);
    gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
    loader = new ClassLoader(StandInHost.class.getClassLoader()) {
      @Override
      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
          Class<?> found = findLoadedClass(name);
          if (found != null || !name.startsWith("com.drmangotea.")) {
            return found != null ? found : super.loadClass(name, resolve);
          }
          byte[] woven = transformer.transformClassBytes(name, name, MixinService.classBytes(name));
          return defineClass(name, woven, 0, woven.length);
        }
      }
    };
    IEventBus bus = BusBuilder.builder().build();
    new ProgressionPrototype(bus);
    bus.post(new RegisterEvent(Registries.DENSITY_FUNCTION_TYPE, densityFunctionTypes));
  }

  /** Null where there is no such resource. */
  public static byte[] resource(String path) {
    try (InputStream in = StandInHost.class.getClassLoader().getResourceAsStream(path)) {
      return in == null ? null : in.readAllBytes();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public static JsonElement readJson(String path) {
    byte[] json = resource(path);
    return json == null ? null : JsonParser.parseString(new String(json, StandardCharsets.UTF_8));
  }

  public DensityFunction densityFunction(ResourceLocation id) {
    JsonObject json = readJson("data/" + id.namespace() + "/worldgen/density_function/"
        + id.path() + ".json").getAsJsonObject();
    return ((MapCodec<? extends DensityFunction>) densityFunctionTypes.get(
        ResourceLocation.parse(json.get("type").getAsString()))).decode(json);
  }

  public boolean place(String feature, ServerLevel level, BlockPos origin)
      throws ReflectiveOperationException {
    Feature<NoneFeatureConfiguration> placer = (Feature<NoneFeatureConfiguration>)
        loader.loadClass(DEPOSITS + feature).getConstructor().newInstance();
    return placer.place(new FeaturePlaceContext<>(Optional.empty(), level,
        level.getChunkSource().getGenerator(), RandomSource.create(level.getSeed()), origin,
        NoneFeatureConfiguration.INSTANCE));
  }

  public BlockPos findDeposit(Level level, BlockPos position) throws ReflectiveOperationException {
    Object pumpjack = loader.loadClass(PUMPJACK).getConstructor(BlockPos.class, Level.class)
        .newInstance(position, level);
    return (BlockPos) pumpjack.getClass().getMethod("findDeposit").invoke(pumpjack);
  }
}
