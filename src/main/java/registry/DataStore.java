/*
 * Declares a store whose value is read as a Flow and changed by a suspending transform.
 */
package registry;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface DataStore<T> {

    Flow<T> getData();

    Object updateData(Function2<? super T, ? super Continuation<? super T>, ? extends Object> transform, Continuation<? super T> continuation);
}
