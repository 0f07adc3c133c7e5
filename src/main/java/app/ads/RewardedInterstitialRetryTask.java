/*
 * Fires once the libGDX timer delay elapses and posts the reload to the activity's UI thread.
 */
package app.ads;

import com.badlogic.gdx.utils.Timer;

class RewardedInterstitialRetryTask extends Timer.Task{
    final RewardedInterstitialLoadCallback loadCallback;

    RewardedInterstitialRetryTask(RewardedInterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void run() {
        loadCallback.slot.controller().activity.runOnUiThread(new RewardedInterstitialRetryRunnable(this));
    }
}
