package gameLogic.controller;

import app.ads.GameLauncher;
import app.cardgame.PlayHistory;
import app.game.table.CardPlayView;
import app.game.table.RoundManager;
import app.menu.MainMenuScreen;
import app.menu.ProfileScreen;
import app.screen.AdRewardDialog;
import app.screen.BigWinDialog;
import app.screen.GameScreen;
import gamerules.GameSettings;
import ui.UiUtils;

/**
 * Global controller for game state. The constructor publishes itself as the static instance, loads
 * remote settings, then builds the menu, profile, round manager and card view.
 */
public class GameController {
    public static GameController instance;
    public State state = State.None;

    public GameController() {
        instance = this;
        // Settings are loaded before the screens and round manager are created, so those objects
        // see the remote values.
        GameSettings.loadSettings();

        MainMenuScreen.open();
        ProfileScreen.showIfFirstRun();
        new RoundManager();
        new CardPlayView();
    }

    /**
     * Picks the callback matching the result. runIfPresent lets either callback be absent.
     */
    private static void runOnResult(Runnable onTrue, Runnable onFalse, boolean result) {
        UiUtils.runIfPresent(result ? onTrue : onFalse);
    }

    public void endGame() {
        UiUtils.log("EndGame");
        state = State.None;
        GameScreen.instance.hideActionButtons();
    }

    /**
     * The local table runs the round, except in a replay, where the recorded turns drive it.
     */
    public boolean isHost() {
        return !PlayHistory.replaying;
    }

    public boolean isPlaying() {
        return state == State.Playing;
    }

    public void startPlaying() {
        state = State.Playing;
    }

    public void startGame() {
        startPlaying();
        RoundManager.instance.startRound();
    }

    /**
     * The ad dialog is shown only when a roll from randomInt(1, 100) exceeds the cap. With the
     * default cap of 70, rolls 71 to 100 pick the ad. A cap of zero or below never picks it.
     */
    public void maybeShowBigWin(int winnings) {
        int cap = GameLauncher.adManager.getInt("percent_showBigWin", 70);
        final boolean canShow;
        if (cap <= 0) canShow = false;
        else if (UiUtils.randomInt(1, 100) <= cap) canShow = false;
        else canShow = true;

        if (canShow) {
            new AdRewardDialog(winnings);
        } else {
            BigWinDialog.show(winnings);
        }

    }

    public void askConfirm(Runnable onFalse, Runnable onTrue) {
        // The parameter order is (onFalse, onTrue). The lambda swaps them back into runOnResult's
        // order.
        GameLauncher.adManager.showRewardedVideo((s) -> runOnResult(onTrue, onFalse, s));
    }

    public enum State {None, Playing}
}
