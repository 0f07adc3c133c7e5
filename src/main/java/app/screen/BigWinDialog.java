/*
 * Offers a big-win reward only when a rewarded video is loaded. Skipping grants the amount, and
 * the accept path grants it times winMultiplier, which comes from remote config with a default of
 * 2.
 */
package app.screen;

import app.ads.GameLauncher;

/** Offers a rewarded ad after a big win. */
public class BigWinDialog extends ChoiceDialog {

    public static int winMultiplier;

    static {
        winMultiplier = GameLauncher.adManager.getInt("percent_moneyWin", 2);
    }

    private BigWinDialog(int amount) {
        super("THẮNG LỚN",
                "XEM QUẢNG CÁO ĐỂ NHẬN x" + winMultiplier + " TIỀN THẮNG?",
                () -> onSkip(amount), () -> onWatchAd(amount), amount * winMultiplier);
    }

    public static void show(int amount) {
        // With no video ready, nothing is shown and nothing is granted here.
        if (GameLauncher.adManager.isRewardedVideoReady()) {
            new BigWinDialog(amount);
            GameLauncher.adManager.logEvent("BigWinScreen");
        }
    }

    private static void onSkip(int amount) {
        ScreenTypes.RewardScreen.grant(amount, false);
    }

    private static void onWatchAd(int amount) {
        ScreenTypes.RewardScreen.grant(amount * winMultiplier, true);
    }
}
