/*
 * Creates a Play Core AppUpdateManager for the given activity and requests the update info at
 * once, keeping the pending task in infoTask. No listener is attached here.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class AppUpdateInfoLoader {
    AppUpdateManager appUpdateManager;
    Task<AppUpdateInfo> infoTask;
    Activity activity;

    public AppUpdateInfoLoader(Activity activity) {
        this.activity = activity;
        appUpdateManager = AppUpdateManagerFactory.create(activity);
        infoTask = appUpdateManager.getAppUpdateInfo();
    }
}
