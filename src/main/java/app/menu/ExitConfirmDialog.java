/*
 * Asks the player to confirm leaving the game; the confirming callback ends the application
 * through Gdx.app.exit.
 */
package app.menu;

import com.badlogic.gdx.Gdx;

import dialog.ConfirmDialog;

public class ExitConfirmDialog extends ConfirmDialog {
    private ExitConfirmDialog() {
        super("THOÁT GAME", "BẠN CÓ MUỐN THOÁT GAME KHÔNG?", "CÓ", "KHÔNG", ()->exitGame(), null, null);
    }
    public static void show() {
        new ExitConfirmDialog();
    }

    private static void exitGame() {
        Gdx.app.exit();
    }
}
