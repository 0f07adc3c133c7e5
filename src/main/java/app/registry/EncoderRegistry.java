package app.registry;

import androidx.annotation.NonNull;

import encoding.ObjectEncoder;

/**
 * Self-typed so that registerObjectEncoder returns the concrete registry and calls can be chained.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
   @NonNull
   <U extends Object> T registerObjectEncoder(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);
}
