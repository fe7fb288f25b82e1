// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder {
  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
    return builder.apply(new Instance<>());
  }

  public static final class Instance<O> {
    /**
     * Only four-field groups exist in this stub; DataFixerUpper offers groups of one to sixteen.
     */
    public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(MapCodec<T1> first,
        MapCodec<T2> second, MapCodec<T3> third, MapCodec<T4> fourth) {
      return new P4<>(first, second, third, fourth);
    }
  }

  /** Builds the record from its four fields, decoded in order. */
  public record P4<O, T1, T2, T3, T4>(MapCodec<T1> first, MapCodec<T2> second,
      MapCodec<T3> third, MapCodec<T4> fourth) {
    public MapCodec<O> apply(Instance<O> instance, Function4<T1, T2, T3, T4, O> constructor) {
      return object -> constructor.apply(first.decode(object), second.decode(object),
          third.decode(object), fourth.decode(object));
    }
  }

  public interface Function4<T1, T2, T3, T4, R> {
    R apply(T1 first, T2 second, T3 third, T4 fourth);
  }
}
