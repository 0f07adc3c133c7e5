package app.registry;

import androidx.annotation.NonNull;

import encoding.ObjectEncoder;

/**
 * Self-typed so that subscribe returns the concrete registry and calls can be chained.
 */
public interface Subscribable<T extends Subscribable<T>> {
   @NonNull
   <U extends Object> T subscribe(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);
}
