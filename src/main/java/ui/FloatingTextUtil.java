/*
 * Places a label at the anchor's aligned point plus an offset in the given parent, then animates
 * it upward while it fades and removes it once both end.
 */
package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/** A short message that rises from an actor and fades away. */
public class FloatingTextUtil {

    public static void showFloatingText(Actor anchor, String text, Color color, float scale, float dx, float dy, int align, Group parent) {
        // anchor.getX(align) and getY(align) give the anchor's point on the side that align names,
        // so Align.center starts the text over the anchor's middle; dx and dy shift it from there.
        Label label = WidgetFactory.createSimpleLabel(text, color, scale, anchor.getX(align) + dx, anchor.getY(align) + dy, align, parent);
        // The move lasts 1.5 s and the fade starts after a 0.8 s delay and lasts 0.7 s, so both
        // end together; removeActor runs only after the parallel block, which detaches the fully
        // transparent label.
        label.addAction(Actions.sequence(
                Actions.parallel(Actions.moveBy(0, 80, 1.5f), Actions.sequence(Actions.delay(0.8f), Actions.fadeOut(0.7f))),
                Actions.removeActor()));
    }
}
