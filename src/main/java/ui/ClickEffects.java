/*
 * Attaches scene2d click listeners that give press feedback and run an action. Each public form
 * goes through addClick with its own choice of shrink, grey tint and click sound. touchDown
 * applies the pressed look, touchUp undoes it, and clicked plays the sound and then runs the
 * action. addTextInputClick puts a text prompt on a sound-only click and posts the answer back
 * through Gdx.app.postRunnable.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import calmeVo.GAudio;

/**
 * Click handlers: a press shrinks or darkens the actor and the click sound plays, as each form
 * says; the action runs when the click completes.
 */
public class ClickEffects {

    /**
     * Each call adds a new listener, so wiring one actor twice runs its action twice for each
     * click.
     */
    private static void addClick(Actor actor, Runnable action, boolean scale, boolean tint, boolean sound) {
        actor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Scale 0.9 shrinks the actor to 90 percent while it is pressed, and touchUp sets
                // it back to 1.
                if (scale) UiUtils.setScaleUniform(actor, 0.9f);
                if (tint) actor.setColor(Color.LIGHT_GRAY);
                // Returning the result of super keeps ClickListener's own press tracking, which
                // decides whether clicked fires.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (scale) UiUtils.setScaleUniform(actor, 1f);
                if (tint) actor.setColor(Color.WHITE);
                // The look is reset on every release, even a release off the actor, where
                // ClickListener reports no click.
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sound and the action come only on a completed click, with the sound first.
                if (sound) GAudio.playClick();
                UiUtils.runIfPresent(action);
            }
        });
    }

    public static void addPressFeedback(Actor actor, Runnable action) {
        addClick(actor, action, true, false, true);
    }

    /**
     * Tints the actor light grey instead of shrinking it.
     */
    public static void addPressFeedbackNoScale(Actor actor, Runnable action) {
        addClick(actor, action, false, true, true);
    }

    public static void addPressFeedbackNoSound(Actor actor, Runnable action) {
        addClick(actor, action, true, false, false);
    }

    public static void addSoundClick(Actor actor, Runnable action) {
        addClick(actor, action, false, false, true);
    }

    public static void onClick(Actor actor, Runnable action) {
        // No shrink, tint or sound, just the action.
        addClick(actor, action, false, false, false);
    }

    /**
     * A click asks for text under the title, starting from the label's text; the answer fills the
     * label and onConfirm runs, a cancel runs onCancel (null does nothing).
     */
    public static void addTextInputClick(Actor actor, Label label, Runnable onConfirm, Runnable onCancel, String title) {
        // The prompt opens with the label's current text and an empty hint.
        addSoundClick(actor, () -> Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String text) {
                // postRunnable moves the label update and onConfirm onto the render thread, where
                // they run before the next frame.
                Gdx.app.postRunnable(() -> {
                    label.setText(text);
                    UiUtils.runIfPresent(onConfirm);
                });
            }

            @Override
            public void canceled() {
                // A cancel is also posted; a null onCancel does nothing.
                Gdx.app.postRunnable(() -> UiUtils.runIfPresent(onCancel));
            }
        }, title, label.getText().toString(), ""));
    }
}
