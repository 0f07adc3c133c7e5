/*
 * Shows a win dialog with a skip button and a watch-ad button whose label counts down, and
 * requests the ad by itself when the countdown runs out. Both buttons hide the dialog before
 * running their handler. A watched ad grants the base reward times BigWinDialog.winMultiplier
 * through RewardScreen. Skipping, or an ad that is not watched, grants the base reward unchanged.
 * Each handler that leaves the countdown clears the label's actions so the automatic request
 * cannot fire afterwards.
 */
package app.screen;

import app.ads.GameLauncher;

import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import dialog.BaseScreen;

/** Offers a rewarded ad that multiplies the player's reward. */
public class AdRewardDialog extends BaseScreen {

    private static String greenButtonStyle = "btGreen_Video";
    private static String orangeButtonStyle = "btOrange";
    private Label countdownLabel;

    public AdRewardDialog(final int baseReward) {
        super("THẮNG LỚN");
        closeButton.setVisible(false);

        setMessage("XEM QUẢNG CÁO ĐỂ NHẬN x" + BigWinDialog.winMultiplier + " TIỀN THẮNG?");

        createButton("Bỏ qua", orangeButtonStyle, -200, () -> onSkip(baseReward));

        Runnable watchAction = () -> onWatchAd(baseReward);
        // UiUtils.getLabel pulls the label out of the button group that createButton returns, so
        // the countdown text replaces the button's title and carries the countdown action.
        countdownLabel = UiUtils.getLabel(createButton(countdownText(5), greenButtonStyle, 200, watchAction));

        countdownLabel.addAction(new Action() {
            // Starts at 6 so that after the first frame, for example 6 − 0.016 = 5.984, the value
            // truncates to 5 and matches the initial "5s".
            float seconds = 6f;

            @Override
            public boolean act(float delta) {
                // Returning true ends the action in scene2d, so the request fires only once. It
                // calls watchAction directly rather than through closeThen, so onAdResult does the
                // hiding.
                if (seconds <= 0) {
                    countdownLabel.setText(countdownText(0));
                    watchAction.run();
                    return true;
                }

                seconds -= delta;
                countdownLabel.setText(countdownText((int) seconds));
                return false;
            }
        });

        countdownLabel.moveBy(58, 0);
        countdownLabel.setFontScale(0.55f);
        UiUtils.setLabelText(countdownLabel, countdownText(5));
    }

    private Group createButton(String title, String style, float xOffset, Runnable action) {
        return WidgetFactory.createButton(title, style, sceneWidth / 2 + xOffset, panel.getY(Align.bottom) + 40,
                Align.bottom, 1.1f, 1.1f, content, () -> closeThen(action));
    }

    private void setMessage(String message) {
        Label label = WidgetFactory.createDefaultLabel("", Align.center, Color.WHITE, 1.3f,
                panel.getX(Align.center), panel.getY(Align.top) - 80, Align.top, panel.getWidth() - 70, 250f, content);
        UiUtils.setLabelText(label, message);
    }

    private void closeThen(Runnable action) {
        hide();
        UiUtils.runIfPresent(action);
    }

    private void onSkip(int baseReward) {
        ScreenTypes.RewardScreen.grant(baseReward, false);
        countdownLabel.clearActions();
    }

    private void onAdResult(int baseReward, boolean watched) {
        if (watched) {
            // A watched ad pays baseReward times winMultiplier, so 1,000 with the default 2 pays
            // 2,000.
            ScreenTypes.RewardScreen.grant(baseReward * BigWinDialog.winMultiplier, true);
        } else {
            ScreenTypes.RewardScreen.grant(baseReward, false);
        }
        hide();
    }

    private void onWatchAd(int baseReward) {
        // Cleared first so a tap during the countdown is not followed by a second, automatic ad
        // request.
        countdownLabel.clearActions();
        GameLauncher.adManager.showRewardedVideo((watched) -> onAdResult(baseReward, watched));
    }

    private static String countdownText(int seconds) {
        return "Quảng cáo sau " + seconds + "s";
    }
}
