// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which no
// registry here serves: an operation whose result arrives later. Only the members that this
// project's code calls are here.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /** The listener gets the result on the main looper. */
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
