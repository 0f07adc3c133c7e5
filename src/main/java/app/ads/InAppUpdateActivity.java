/*
 * Checks Google Play for an immediate app update. The constructor creates the manager and requests
 * the update info once. checkForUpdate attaches a listener to that stored task and starts the
 * update flow when an update is available and the immediate type is allowed. On each onResume,
 * resumeUpdateIfInProgress asks for fresh info and restarts the flow if an update is already in
 * progress. The static instance is set by the constructor and read by resumeUpdateIfInProgress.
 * Failures to start the flow are caught and passed to log, which does nothing.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import app.assetpack.AppUpdateOptions;

public class InAppUpdateActivity extends Activity {
    Task<AppUpdateInfo> updateInfoTask;
    Activity activity;
    AppUpdateManager appUpdateManager;

    /**
     * Overwritten by every construction, so it always refers to the most recent object.
     */
    public static InAppUpdateActivity instance;


    public InAppUpdateActivity(Activity mainActivity) {
        instance = this;
        activity = mainActivity;
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity);

        // Requests the current update info.
        updateInfoTask = appUpdateManager.getAppUpdateInfo();
    }

    void log(String m) {
    }

    /**
     * Listens on the task created in the constructor, so repeated calls see that first result and
     * do not query again.
     */
    void checkForUpdate() {
        log("Checking for updates");
        updateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // 2: update available; 1: immediate update type
                if (appUpdateInfo.updateAvailability() == 2
                        && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    log("Update available");
                    startUpdate(appUpdateInfo);
                } else {
                    log("No Update available");
                }
            }
        });
    }

    void resumeUpdateIfInProgress() {
        // Goes through the static instance, so it uses the manager of the most recently
        // constructed object.
        instance.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // 3: developer-triggered update already in progress
                        if (appUpdateInfo.updateAvailability() == 3) {
                            try {
                                // Every exception is caught and only logged, so a failed restart
                                // leaves the app running without the update.
                                instance.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity,
                                        AppUpdateOptions.newBuilder(1).build(),
                                        781);
                            } catch (Exception e) {
                                log(e.getMessage());
                            }
                        }
                    }
                });
    }

    void startUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            log("Starting update");
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity,
                    AppUpdateOptions.newBuilder(1).build(),
                    781);
        } catch (Exception e) {
            log(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeUpdateIfInProgress();
    }
}
