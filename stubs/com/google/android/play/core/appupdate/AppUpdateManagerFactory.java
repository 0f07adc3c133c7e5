// Stand-in for Play Core's in-app updates (com.google.android.play:app-update, not served by any
// registry reached here). It answers "no update" unless a test's call sets one; starting the
// update flow opens the app's store page for a result and leaves the update in progress.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    /**
     * Ignores the context; Play Core uses it.
     */
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
