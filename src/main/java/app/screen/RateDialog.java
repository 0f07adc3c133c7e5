/*
 * Counts calls to tryShow and, once the count reaches a threshold, schedules the rating request
 * two seconds later on the game board. The threshold comes from remote config, with a random
 * default from 5 to 10 inclusive. Any hide of the dialog turns the prompt off for good by saving
 * "canShowRate" as false.
 */
package app.screen;

import app.ads.GameLauncher;

import com.badlogic.gdx.math.MathUtils;

import dialog.ConfirmDialog;

import ui.GamePrefs;
import ui.UiUtils;

/** Asks happy players to rate the game after a few rounds. */
public class RateDialog extends ConfirmDialog {

    private static int ratingThreshold;
    /**
     * Not saved, so the count starts again from zero on each launch.
     */
    private static int sessionCount;
    private static boolean canShow;

    static {
        ratingThreshold = GameLauncher.adManager.getInt("num_Rate", MathUtils.random(5, 10));
        canShow = GamePrefs.getBoolean("canShowRate", true);
    }

    private RateDialog() {
        super("ĐÁNH GIÁ",
                "Nếu bạn thích game này, hãy để lại cho chúng tôi 1 lời đánh giá, cảm ơn!",
                "BỎ QUA", "ĐÁNH GIÁ", null, RateDialog::onRate);

        GameLauncher.adManager.logEvent("RateScreen");
    }

    public static boolean tryShow() {
        if (!canShow) {
            return false;
        }

        sessionCount++;
        if (sessionCount >= ratingThreshold) {
            // Scheduled on GameScreen.boardGroup, so leaving the game screen within those two
            // seconds cancels the dialog.
            UiUtils.addDelayedRunnable(GameScreen.boardGroup, 2f, RateDialog::showDialog);
            return true;
        }

        return false;
    }

    private static void showDialog() {
        new RateDialog();
    }

    private static void onRate() {
        GameLauncher.adManager.openRatePage();
    }

    @Override
    public void hide() {
        canShow = false;
        GamePrefs.putBoolean("canShowRate", false);
        super.hide();
    }
}
