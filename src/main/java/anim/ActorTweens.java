/*
 * Wraps a libGDX move or scale action for an actor and hands it to run, which queues it on the
 * actor and, when a follow-up is given, chains it with Actions.sequence so the follow-up starts
 * only after the tween ends.
 */
package anim;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Moves and scales actors over time, then runs an optional follow-up action. */
public class ActorTweens {

    public static void moveTo(Actor actor, float x, float y, int align, float duration, Interpolation interpolation, Action then) {
        run(actor, Actions.moveToAligned(x, y, align, duration, interpolation), then);
    }

    public static void scaleTo(Actor actor, float scaleX, float scaleY, float duration, Interpolation interpolation, Action then) {
        run(actor, Actions.scaleTo(scaleX, scaleY, duration, interpolation), then);
    }

    private static void run(Actor actor, Action tween, Action then) {
        // A null follow-up adds the tween alone instead of a sequence that would hold null.
        actor.addAction(then == null ? tween : Actions.sequence(tween, then));
    }
}
