// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.*;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
  private final ResourceKey<?> registryKey;
  private final Map<ResourceLocation, Object> registry;

  public RegisterEvent(ResourceKey<?> registryKey, Map<ResourceLocation, Object> registry) {
    this.registryKey = registryKey;
    this.registry = registry;
  }

  /** Entries for other registries than the one being filled are ignored. */
  public <T> void register(ResourceKey<T> key, ResourceLocation name, Supplier<? extends T> value) {
    if (key.equals(registryKey)) {
      registry.put(name, value.get());
    }
  }
}
