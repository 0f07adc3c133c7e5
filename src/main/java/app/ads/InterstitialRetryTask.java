/*
 * Fires once the libGDX timer delay elapses and posts the reload to the activity's UI thread,
 * where load requests start.
 */
package app.ads;

import com.badlogic.gdx.utils.Timer;

class InterstitialRetryTask extends Timer.Task{
    final InterstitialLoadCallback loadCallback;


    InterstitialRetryTask(InterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void run() {
        loadCallback.slot.controller().activity.runOnUiThread(new InterstitialRetryRunnable(this));
    }
}
