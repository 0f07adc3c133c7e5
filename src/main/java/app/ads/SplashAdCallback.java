/*
 * Callback handed to the splash ad by SplashHideTask; it keeps the task but ignores the result.
 */
package app.ads;

import config.AdConfig;

class SplashAdCallback implements AdConfig.AdShowCallback {
    final SplashHideTask task;

    SplashAdCallback(SplashHideTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean completed) {
    }


}
