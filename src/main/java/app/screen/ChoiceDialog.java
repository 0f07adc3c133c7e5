/*
 * Wraps ConfirmDialog with a "KHÔNG" button that runs firstAction directly and an accept button
 * that hands both actions to GameController.askConfirm instead of running either itself. The
 * accept label is either passed in as text or built from a count: a number of spins, or an amount
 * shortened by NumberFormatter.formatShort.
 */
package app.screen;

import gameLogic.controller.GameController;

import dialog.ConfirmDialog;

import ui.NumberFormatter;

/** Popup with a negative option and an action for accepting the choice. */
public class ChoiceDialog extends ConfirmDialog {

    public ChoiceDialog(String title, String message, Runnable firstAction, Runnable secondAction, String yesLabel) {
        // The accept label arrives ready-made here; the int constructor below builds it from an
        // amount instead.
        super(title, message, "KHÔNG", yesLabel, firstAction, () -> acceptFirst(firstAction, secondAction));
    }

    public static void showSpinChoice(String title, String message, Runnable firstAction, Runnable secondAction, int yesCount) {
        // The count is shown as a number of spins, so 3 gives "NHẬN 3 LƯỢT QUAY".
        new ChoiceDialog(title, message, firstAction, secondAction, "NHẬN " + yesCount + " LƯỢT QUAY");
    }

    public static void showMoneyChoice(String title, String message, Runnable firstAction, Runnable secondAction, int yesCount) {
        new ChoiceDialog(title, message, firstAction, secondAction, "NHẬN " + NumberFormatter.formatShort(yesCount));
    }

    private static void acceptFirst(Runnable firstAction, Runnable secondAction) {
        GameController.instance.askConfirm(firstAction, secondAction);
    }

    private static void acceptSecond(Runnable firstAction, Runnable secondAction) {
        GameController.instance.askConfirm(firstAction, secondAction);
    }

    public ChoiceDialog(String title, String message, Runnable firstAction, Runnable secondAction, int yesCount) {
        super(title, message, "KHÔNG", "NHẬN " + NumberFormatter.formatShort(yesCount),
                firstAction, () -> acceptSecond(firstAction, secondAction));
    }
}
