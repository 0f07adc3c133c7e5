package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the UI thread.
 */
public class UiThreadRunner {
    public static void runOnUiThread(Runnable runnable) {
        // Always posts, even from the UI thread, so the runnable runs later and never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
