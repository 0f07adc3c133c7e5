/*
 * Decides which money prompt to show. The gift amounts come from remote config, with defaults of
 * 500,000 for the free gift and 5,000,000 for the video gift. Both grants go through RewardScreen
 * with true.
 */
package app.screen;

import app.ads.GameLauncher;

import support.PreloadList;

import app.profile.PlayerProfile;

import dialog.ConfirmDialog;

import ui.NumberFormatter;

/** Contains money shortage or low-money prompts used by the game flow. */
public class MoneyPrompts {

    private static int donateAmount;
    private static int donateVideoAmount;


    static {
        donateAmount = GameLauncher.adManager.getInt("donate", 500000);
        donateVideoAmount = GameLauncher.adManager.getInt("donate_video", 5000000);
    }

    public static void showNotEnough(boolean forCurrentBet) {
        // The threshold is ten times a bet: the current bet when forCurrentBet is true, the saved
        // bet otherwise. For a 50,000 tier that is 500,000. Nothing is shown unless a video is
        // ready.
        if (PlayerProfile.getMoney() < (forCurrentBet ? BetScreen.getCurrentBet() : BetScreen.getSavedBet()) * 10 && GameLauncher.adManager.isRewardedVideoReady()) {
            // Only the current-bet case gets a skip action, which reopens bet selection.
            new DonateVideoDialog("KHÔNG ĐỦ TIỀN", forCurrentBet ? MoneyPrompts::openBetScreen : null);
        }
    }

    public static void showOutOfMoney() {
        // At or above PreloadList.moneyMin, no prompt appears.
        if (PlayerProfile.getMoney() < PreloadList.moneyMin) {
            if (!GameLauncher.adManager.isRewardedVideoReady()) {
                new FreeMoneyDialog();
            } else {
                // In this case, skipping the video still grants the free amount.
                new DonateVideoDialog("HẾT TIỀN", MoneyPrompts::grantDonate);
            }
        }
    }

    private static void openBetScreen() {
        BetScreen.open();
    }

    private static void grantDonate() {
        ScreenTypes.RewardScreen.grant(donateAmount, true);
    }

    public static class FreeMoneyDialog extends ConfirmDialog {
        FreeMoneyDialog() {
            super("HẾT TIỀN", "BẠN ĐƯỢC NHẬN " + NumberFormatter.formatWithCommas(donateAmount) + " MIỄN PHÍ!",
                    "OK", MoneyPrompts.FreeMoneyDialog::grantFree);
        }

        private static void grantFree() {
            ScreenTypes.RewardScreen.grant(donateAmount, true);
        }
    }

    public static class DonateVideoDialog extends ChoiceDialog {
        /**
         * Uses ChoiceDialog's int constructor, so the accept button shows the video amount in
         * short form and goes through GameController.askConfirm.
         */
        DonateVideoDialog(String title, Runnable skipAction) {
            super(title, "BẠN CÓ MUỐN XEM VIDEO ĐỂ NHẬN " + NumberFormatter.formatWithCommas(donateVideoAmount) + " ?",
                    skipAction, MoneyPrompts.DonateVideoDialog::grantVideo, donateVideoAmount);
        }

        private static void grantVideo() {
            ScreenTypes.RewardScreen.grant(donateVideoAmount, true);
        }
    }
}
