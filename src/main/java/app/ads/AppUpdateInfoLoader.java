package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import m3.a_2;
import m3.b_2;
import m3.c_2;

public class AppUpdateInfoLoader {
    b_2 appUpdateManager;
    Task<a_2> infoTask;
    Activity activity;

    public AppUpdateInfoLoader(Activity activity) {
        this.activity = activity;
        // Creates the update manager and asks for update info straight away; infoTask is stored
        // but never read here.
        appUpdateManager = c_2.a(activity);
        infoTask = appUpdateManager.a();
    }
}
