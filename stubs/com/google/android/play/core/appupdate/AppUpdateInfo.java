// Stand-in for Play Core's AppUpdateInfo (see AppUpdateManagerFactory): what the store answered.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    /** Any update type is allowed while an update is available or in progress. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability != 1;
    }
}
