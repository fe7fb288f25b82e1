// Stand-in for DataFixerUpper's Codec, decoding Gson JSON only.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
  Codec<Long> LONG = JsonElement::getAsLong;

  /** Refused JSON throws IllegalArgumentException. */
  A decode(JsonElement json);

  static Codec<Double> doubleRange(double min, double max) {
    return json -> {
      double value = json.getAsDouble();
      // Written so that NaN is refused too.
      if (!(value >= min && value <= max)) {
        throw new IllegalArgumentException(value + " is outside [" + min + ", " + max + "]");
      }
      return value;
    };
  }

  default MapCodec<A> fieldOf(String name) {
    return object -> {
      if (!object.has(name)) {
        throw new IllegalArgumentException("No key " + name);
      }
      return decode(object.get(name));
    };
  }
}
