package app.screen;

import app.ads.GameLauncher;

import app.cardgame.GameResumer;

import app.menu.MainMenuScreen;

import dialog.ConfirmDialog;

/** Pause dialog shown when players want to leave the match. */
public class PauseDialog extends ConfirmDialog {

    private PauseDialog() {
        super("TẠM DỪNG", "BẠN CÓ MUỐN THOÁT RA MENU KHÔNG?",
                "MENU", "TIẾP TỤC", PauseDialog::goToMenu, null, null);
    }

    public static void show() {
        new PauseDialog().display();
        GameLauncher.adManager.logEvent("PauseScreen");
    }

    /**
     * Saves the table as it was left for "CHƠI TIẾP VÁN TRƯỚC", then hides the game so its static
     * groups are emptied before the menu opens.
     */
    private static void goToMenu() {
        GameResumer.onResumeState(true);
        GameScreen.instance.hide();
        MainMenuScreen.open();
    }
}
