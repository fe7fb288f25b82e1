// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.Function;

public interface MapCodec<A> {
  A decode(JsonObject object);

  /** The getter serves encoding, which this stand-in does not do. */
  default <O> MapCodec<A> forGetter(Function<O, A> getter) {
    return this;
  }
}
