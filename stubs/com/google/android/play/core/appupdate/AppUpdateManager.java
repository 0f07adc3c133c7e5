// Stand-in for Play Core's AppUpdateManager (see AppUpdateManagerFactory).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.assetpack.AppUpdateOptions;

public class AppUpdateManager {
    /** 1: no update, 2: an update is available, 3: an update that was started is in progress. */
    private static int updateAvailability = 1;

    /** A test's call: what the store answers from now on. */
    public static void setUpdateAvailability(int availability) {
        updateAvailability = availability;
    }

    /**
     * Answers the availability a test set, at once; Play Core asks the store.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailability));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity,
                                            AppUpdateOptions options, int requestCode) {
        if (info.updateAvailability() == 1) {
            return false;
        }
        updateAvailability = 3;
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
