// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(ResourceKey<T> registryKey, String namespace,
    Map<ResourceLocation, Supplier<? extends T>> entries) {
  public static <T> DeferredRegister<T> create(ResourceKey<T> registryKey, String namespace) {
    return new DeferredRegister<>(registryKey, namespace, new LinkedHashMap<>());
  }

  public void register(String name, Supplier<? extends T> supplier) {
    // A repeated name replaces the entry here; NeoForge throws on duplicates.
    entries.put(ResourceLocation.fromNamespaceAndPath(namespace, name), supplier);
  }

  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class,
        event -> entries.forEach((name, supplier) -> event.register(registryKey, name, supplier)));
  }
}
