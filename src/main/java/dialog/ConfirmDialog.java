/*
 * Builds a confirm dialog on the titled panel of BaseScreen, with the message wrapped in the
 * panel's middle and one or two orange buttons along its bottom edge. Each button goes through
 * closeThen, so the dialog hides before its action runs. The corner close button keeps the hide
 * from BaseScreen and can get an extra onClose listener.
 */
package dialog;

import ui.ClickEffects;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

/**
 * Message with one or two buttons; each button closes the dialog, then runs its action (a null
 * action only closes).
 */
public class ConfirmDialog extends BaseScreen {

    public ConfirmDialog(String title, String message, String label, Runnable action) {
        super(title);
        setMessage(message);
        // Offset 0 centres the single button on the scene.
        createButton(label, 0, action);
    }

    public ConfirmDialog(String title, String message, String label1, String label2, Runnable action1, Runnable action2) {
        // Passes null for onClose, so the corner button only hides the dialog.
        this(title, message, label1, label2, action1, action2, null);
    }

    /** onClose also runs when the corner button closes the dialog. */
    public ConfirmDialog(String title, String message, String label1, String label2, Runnable action1, Runnable action2,
                         Runnable onClose) {
        super(title);
        setMessage(message);
        // The two buttons sit 200 to each side of the scene's centre, at sceneWidth/2 - 200 and
        // sceneWidth/2 + 200.
        createButton(label1, -200, action1);
        createButton(label2, 200, action2);
        // This adds a second listener, and the hide listener from BaseScreen stays, so one corner
        // click both hides the dialog and runs onClose.
        if (onClose != null) ClickEffects.onClick(closeButton, onClose);
    }

    private void setMessage(String message) {
        // The message box is centred 30 above the panel's centre, 70 narrower and 250 shorter than
        // the panel, which leaves room for the title and the buttons.
        UiUtils.setWrappedLabelText(WidgetFactory.createDefaultLabel(message, Align.center, Color.WHITE, 1.3f,
                panel.getX(Align.center), panel.getY(Align.center) + 30, Align.center, panel.getWidth() - 70,
                panel.getHeight() - 250, content), message);
    }

    private void createButton(String label, float xOffset, Runnable action) {
        WidgetFactory.createButton(label, "btOrange", sceneWidth / 2 + xOffset, panel.getY(Align.bottom) + 40, Align.bottom,
                1.1f, 1.1f, content, () -> closeThen(action));
    }

    /**
     * Hides first, so the action runs with this dialog already closed; runIfPresent makes a null
     * action only close.
     */
    private void closeThen(Runnable action) {
        hide();
        UiUtils.runIfPresent(action);
    }
}
