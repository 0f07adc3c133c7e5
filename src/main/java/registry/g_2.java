package registry;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public abstract interface g_2<T>{

    /**
     * Same transform shape as updateData in d_2, but without any Flow accessor.
     */
    public abstract java.lang.Object a(Function2<? super T, ? super Continuation<? super T>, ? extends java.lang.Object> transform, Continuation<? super T> continuation);
}
