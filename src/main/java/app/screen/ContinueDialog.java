/*
 * Offers to resume a saved round or to start a new one. Starting a new one deducts four times the
 * current bet, for example 80,000 at the 20,000 tier, and then opens bet selection.
 */
package app.screen;

import app.ads.GameLauncher;

import app.game.table.RoundManager;

import app.menu.MainMenuScreen;

import app.profile.PlayerProfile;

import app.cardgame.GameResumer;

import dialog.ConfirmDialog;

/** Offers to resume the previous round, or start a new one for a penalty of four bets. */
public class ContinueDialog extends ConfirmDialog {

    private ContinueDialog() {
        super("CHƠI TIẾP VÁN TRƯỚC",
                "BẠN CÓ MUỐN TIẾP TỤC VÁN TRƯỚC KHÔNG?\nNẾU CHƠI VÁN MỚI BẠN SẼ BỊ PHẠT 4 LẦN TIỀN CƯỢC!",
                "VÁN MỚI", "TIẾP TỤC", ContinueDialog::onNextRound, ContinueDialog::onContinue, null);
    }

    public static void show() {
        new ContinueDialog();
    }

    private static void onNextRound() {
        PlayerProfile.setMoney(PlayerProfile.getMoney() - BetScreen.getCurrentBet() * 4);
        BetScreen.open();
    }

    private static void onContinue() {
        try {
            // The order matters: GameScreen.open creates the instance the next line uses. The
            // new-game button is hidden because a resumed round is already in progress.
            MainMenuScreen.instance.hide();
            GameScreen.open();
            GameScreen.instance.newGameButton.setVisible(false);
            RoundManager.instance.resetState();
            GameResumer.resumeGame();

        } catch (Exception e) {
            // On any failure the error is logged and reported, and any half-built game screen is
            // hidden, which also clears its active flag. The player then lands on the menu with
            // bet selection open.
            GameLauncher.adManager.logMessage("Resume Error", e.getMessage());
            GameLauncher.adManager.recordException(e);

            if (GameScreen.instance != null) {
                GameScreen.instance.hide();
            }
            MainMenuScreen.open();
            BetScreen.open();
        }
    }
}
