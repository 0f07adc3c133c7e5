package registry;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

/**
 * Lets a caller change the data without being given a way to read it.
 */
public interface DataUpdater<T> {

    /**
     * Same transform shape as updateData in DataStore, but without any Flow accessor.
     */
    Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, Continuation<? super T> continuation);
}
