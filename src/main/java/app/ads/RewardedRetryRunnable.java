/*
 * Runs on the UI thread and reloads the slot with the same chain callback.
 */
package app.ads;

class RewardedRetryRunnable implements Runnable {
    final RewardedRetryTask retryTask;

    RewardedRetryRunnable(RewardedRetryTask retryTask) {
        this.retryTask=retryTask;
    }

    @Override
    public void run() {
        retryTask.loadCallback.slot.load(retryTask.loadCallback.callback);
    }
}
