package app.screen;

import app.ads.GameLauncher;

/** Offers a rewarded ad after a big win. */
public class BigWinDialog extends ChoiceDialog {

    public static int winPercent;

    static {
        // Read once per process from remote config, falling back to 2.
        winPercent = GameLauncher.adManager.getInt("percent_moneyWin", 2);
    }

    private BigWinDialog(int amount) {
        super("THẮNG LỚN",
                "XEM QUẢNG CÁO ĐỂ NHẬN x" + winPercent + " TIỀN THẮNG?",
                () -> onSkip(amount), () -> onWatchAd(amount), amount * winPercent);
    }

    /**
     * The dialog appears only when an ad is ready; otherwise nothing is shown and nothing is
     * granted.
     */
    public static void show(int amount) {
        if (GameLauncher.adManager.isRewardedVideoReady()) {
            new BigWinDialog(amount);
            GameLauncher.adManager.logEvent("BigWinScreen");
        }
    }

    private static void onSkip(int amount) {
        ScreenTypes.RewardScreen.grant(amount, false);
    }

    private static void onWatchAd(int amount) {
        ScreenTypes.RewardScreen.grant(amount * winPercent, true);
    }
}
