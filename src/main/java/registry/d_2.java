package registry;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract interface d_2<T>{

    public abstract Flow<T> getData();

    /**
     * Returns Object because the call may suspend, yielding the coroutine suspension marker
     * instead of a value.
     */
    public abstract java.lang.Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends java.lang.Object> transform, Continuation<? super T> continuation);
}
