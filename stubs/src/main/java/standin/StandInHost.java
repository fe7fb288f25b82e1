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

  /** Shows the mod's jobs at each column given. */
  public static void main(String[] args) throws ReflectiveOperationException {
    if (!String.join(" ", args).matches("-?\\d+ \\S+( -?\\d+ -?\\d+)+")) {
      System.out.println("usage: <world seed> <surface biome id> <x> <z> [<x> <z> ...]");
      return;
    }
    StandInHost host = load();
    DensityFunction blackFrost = host.densityFunction(
        ResourceLocation.fromNamespaceAndPath(ProgressionPrototype.MOD_ID, "black_frost"));
    for (int i = 2; i < args.length; i += 2) {
      BlockPos origin = new BlockPos(Integer.parseInt(args[i]), -60, Integer.parseInt(args[i + 1]));
      ServerLevel level = new ServerLevel(Level.OVERWORLD, Long.parseLong(args[0]), -256, args[1]);
      host.place("OilDepositFeature", level, origin);
      BlockPos found = host.findDeposit(level, origin.atY(64));
      System.out.printf("column %s %s: density %.3f, %d deposit blocks at Y %s, pumpjack finds %s",
          args[i], args[i + 1], blackFrost.compute(
              new DensityFunction.SinglePointContext(origin.getX(), 64, origin.getZ())),
          level.blocks().size(),
          level.blocks().keySet().stream().map(BlockPos::getY).distinct().sorted().toList(),
          found == null ? "nothing" : "Y " + found.getY());
      System.out.println(host.place("OilWellFeature", level, origin) ? ", well top at Y "
          + level.blocks().keySet().stream().mapToInt(BlockPos::getY).max().getAsInt()
          : ", no well placed");
    }
  }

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
    // Greedy matching keeps only the last config = "…" value, so one mixin config is added;
    // NeoForge adds the config of each [[mixins]] entry.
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
          // Only classes under com.drmangotea. are woven here; NeoForge's launcher passes every
          // game and mod class through Mixin.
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
    // Only the density function type registry is filled here; NeoForge posts a RegisterEvent for
    // every registry.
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
    // The random is seeded with the world seed alone; Minecraft seeds feature randoms per chunk
    // and feature.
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
