/*
 * Runs on the UI thread and reloads the slot, passing the same chain callback.
 */
package app.ads;

class RewardedInterstitialRetryRunnable implements Runnable {
    final RewardedInterstitialRetryTask retryTask;

    RewardedInterstitialRetryRunnable(RewardedInterstitialRetryTask retryTask) {
        this.retryTask=retryTask;
    }

    @Override
    public void run() {
        retryTask.loadCallback.slot.load(retryTask.loadCallback.callback);
    }
}
