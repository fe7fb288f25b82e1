// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import com.google.gson.*;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import standin.StandInHost;

public record Holder<T>(ResourceKey<T> key) {
  public Optional<ResourceKey<T>> unwrapKey() {
    return Optional.of(key);
  }

  /** A tag with no data file is empty. */
  public boolean is(TagKey<T> tag) {
    JsonElement json = StandInHost.readJson("data/" + tag.location().namespace() + "/tags/"
        + tag.registry().location().path() + "/" + tag.location().path() + ".json");
    // Only literal ids in values match here; Minecraft also resolves #tag entries.
    return json != null && json.getAsJsonObject().getAsJsonArray("values")
        .contains(new JsonPrimitive(key.location().toString()));
  }
}
