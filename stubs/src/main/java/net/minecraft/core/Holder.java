// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import com.google.gson.*;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import java.io.InputStream;
import java.io.InputStreamReader;

public record Holder<T>(ResourceKey<T> key) {
  public Optional<ResourceKey<T>> unwrapKey() {
    return Optional.of(key);
  }

  /** A tag with no data file is empty. */
  public boolean is(TagKey<T> tag) {
    InputStream in = Holder.class.getClassLoader().getResourceAsStream("data/"
        + tag.location().namespace() + "/tags/" + tag.registry().location().path() + "/"
        + tag.location().path() + ".json");
    return in != null && JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject()
        .getAsJsonArray("values").contains(new JsonPrimitive(key.location().toString()));
  }
}
