/*
 * Fires once the libGDX timer delay elapses and posts the reload to the activity's UI thread.
 */
package app.ads;

import com.badlogic.gdx.utils.Timer;

class RewardedRetryTask extends Timer.Task{
    final RewardedLoadCallback loadCallback;


    RewardedRetryTask(RewardedLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void run() {
        loadCallback.slot.controller().activity.runOnUiThread(new RewardedRetryRunnable(this));
    }
}
