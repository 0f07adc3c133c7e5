/*
 * Static helpers shared by the UI: logging, random numbers, screen and platform queries, and thin
 * wrappers that size, place, scale and rotate scene2d actors. Most placement helpers funnel into
 * placeActor, which sizes first and then positions by an alignment, so the alignment uses the new
 * size. Image helpers resolve texture names through Assets.getRegion. runSafely, runWithFallback
 * and runWithErrorLog all end in tryRun, which turns exceptions into fallbacks and log lines
 * instead of letting them propagate.
 */
package ui;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.ads.GameLauncher;

import com.badlogic.gdx.Gdx;

public class UiUtils {

    public static boolean loggingEnabled = true;
    private static Array<Float> aspectRatios = new Array<>();

    /**
     * With logging enabled, the text goes straight to Gdx.app.log wrapped in terminal escape
     * sequences. Otherwise it goes through logImmediate, which skips Android and sends WebGL
     * output to the ad manager's console.
     */
    public static void log(Object obj) {
        if (loggingEnabled) {
            Gdx.app.log("log", "\u001B[34m" + obj.toString() + "\u001B[0m");
        } else {
            runSafely(() -> logImmediate(obj));
        }
    }

    public static float getAspectRatio() {
        // Long side over short side, so orientation does not matter: 1920x1080 and 1080x1920 both
        // give about 1.778.
        return (float) Math.max(getScreenWidth(), getScreenHeight()) / Math.min(getScreenWidth(), getScreenHeight());
    }

    public static float randomFloat(float a, float b) {
        return MathUtils.random(a, b);
    }

    public static int randomInt(int a, int b) {
        return MathUtils.random(a, b);
    }

    public static long randomLong(long a, long b) {
        return MathUtils.random(a, b);
    }

    public static void scaleActor(Actor actor, float size) {
        scaleActorXY(actor, size, size);
    }

    public static void scaleActorXY(Actor actor, float xsize, float ysize) {
        // The centre is read before resizing, and the actor is then re-centred there, so it grows
        // or shrinks about its own centre. For example, a 100x100 actor at (0,0) scaled by 2
        // becomes 200x200 at (-50,-50). This changes the size, not the scale property.
        placeActorAtCenterOf(actor, actor, actor.getWidth() * xsize, actor.getHeight() * ysize);
    }

    public static void scaleActorX(Actor actor, float zoom) {
        scaleActorXY(actor, zoom, 1);
    }

    /**
     * Returns the argument whether or not it was null.
     */
    public static Runnable runIfPresent(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
            return runnable;
        }
        return runnable;
    }

    public static void placeActorNoParent(Actor actorToPlace, float x, float y, int position, float width, float height) {
        placeActor(actorToPlace, x, y, position, width, height, null);
    }

    public static void placeActor(Actor actorToPlace, float x, float y, int position, float width, float height, Group parent) {
        // Zero for both keeps the actor's current size. A single zero is still applied and sets
        // that side to zero.
        if (width != 0 || height != 0) {
            actorToPlace.setSize(width, height);
        }
        // Sizing must come first, because an aligned position is computed from the current width
        // and height.
        actorToPlace.setPosition(x, y, position);
        if (parent != null) {
            parent.addActor(actorToPlace);
        }
    }

    public static void placeActorAtCenterOf(Actor actorToPlace, Actor actorToCenterOf, float width, float height) {
        placeActorNoParent(actorToPlace, actorToCenterOf.getX(Align.center), actorToCenterOf.getY(Align.center), Align.center, width, height);
    }

    public static void placeRegionImage(Image actorToPlace, TextureRegion region, float x, float y, int position, int width, int height, Group parent) {
        placeActor(actorToPlace, x, y, position, width, height, parent);
        actorToPlace.setDrawable(toDrawable(region));
    }

    public static void sizeImageToTexture(Image actorToResize, String texture) {
        // Re-sizes the image to the texture's size while keeping its current centre.
        placeNamedImage(actorToResize, texture, actorToResize.getX(Align.center), actorToResize.getY(Align.center),
                Align.center, getTextureWidth(texture), getTextureHeight(texture));
    }

    public static void placeImageAt(Image actorToPlace, String texture, float x, float y) {
        placeNamedImageInGroup(actorToPlace, texture, x, y, Align.center,
                Assets.getRegion(texture).getRegionWidth(), Assets.getRegion(texture).getRegionHeight(), null);
    }

    public static void placeNamedImage(Image actorToPlace, String texture, float x, float y, int position, int width, int height) {
        placeNamedImageInGroup(actorToPlace, texture, x, y, position, width, height, null);
    }

    public static void placeNamedImageInGroup(Image actorToPlace, String texture, float x, float y, int position, int width, int height, Group parent) {
        placeRegionImage(actorToPlace, Assets.getRegion(texture), x, y, position, width, height, parent);
    }

    public static void placeImageSized(Image actorToPlace, String texture, int width, int height) {
        placeNamedImage(actorToPlace, texture, actorToPlace.getX(Align.center), actorToPlace.getY(Align.center),
                Align.center, width, height);
    }

    public static void setLinearFilter(Texture texture) {
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static void setRegionLinearFilter(TextureRegion region) {
        setLinearFilter(region.getTexture());
    }

    public static void setLinearFilters(Array<TextureAtlas.AtlasRegion> regions) {
        for (TextureRegion region: regions) {
            setRegionLinearFilter(region);
        }
    }

    public static void setRotationCentered(Actor actorToRotate, float angle) {
        setRotationAround(actorToRotate, angle, Align.center);
    }

    public static void setRotationAround(Actor actorToRotate, float angle, int anchor) {
        actorToRotate.setOrigin(anchor);
        actorToRotate.setRotation(angle);
    }

    public static void setScaleUniform(Actor actorToResize, float size) {
        setScaleCentered(actorToResize, size, size);
    }

    public static void setScaleCentered(Actor actorToResize, float xsize, float ysize) {
        setScaleAround(actorToResize, xsize, ysize, Align.center);
    }

    public static void setScaleAround(Actor actorToResize, float xsize, float ysize, int anchor) {
        actorToResize.setOrigin(anchor);
        actorToResize.setScale(xsize, ysize);
    }

    public static void runSafely(Runnable runnable) {
        runWithFallback(runnable, null, null);
    }

    public static void runWithFallback(Runnable runnable, Runnable fallback, String message) {
        tryRun(false, runnable, fallback, message);
    }

    public static void runWithErrorLog(Runnable runnable, String name) {
        runWithFallback(runnable, null, "Error " + name);
    }

    /**
     * Any Exception from the runnable runs the fallback and, when message is non-null, logs it
     * with the exception text. The exception is reported to the ad manager only when reportError
     * is true, and runWithFallback always passes false. An exception thrown by the fallback itself
     * propagates.
     */
    private static void tryRun(boolean reportError, Runnable runnable, Runnable fallback, String message) {
        try {
            runIfPresent(runnable);
        } catch (Exception exception) {
            runIfPresent(fallback);
            if (message != null) {
                log(message + " --- " + exception.getMessage());
            }
            if (reportError) {
                GameLauncher.adManager.recordException(exception);
            }
        }
    }

    public static void addDelayedAction(Actor actor, float delaySeconds, Action action) {
        actor.addAction(Actions.delay(delaySeconds, action));
    }

    public static void addDelayedRunnable(Actor actor, float delaySeconds, Runnable runnable) {
        addDelayedAction(actor, delaySeconds, Actions.run(runnable));
    }

    public static Drawable toDrawable(TextureRegion region) {
        return new TextureRegionDrawable(region);
    }

    public static Drawable getDrawable(String texture) {
        return toDrawable(Assets.getRegion(texture));
    }

    public static void setLabelText(Label label, String text) {
        fitLabelText(label, text, false);
    }

    public static void setWrappedLabelText(Label label, String text) {
        fitLabelText(label, text, true);
    }

    /**
     * Fits text to the label's box by shrinking the font scale, never growing it. In wrapping mode
     * with a non-zero height, it tries the starting scale times 1.0, 0.9 … 0.1 and keeps the first
     * one whose preferred height fits, ending at 0.1 if none does. Otherwise, if the preferred
     * width is too wide, it scales once in proportion: width 100, preferred width 150 and scale 1
     * give about 0.667.
     */
    public static void fitLabelText(Label label, String text, boolean wrapping) {
        int scaleSteps = 10;
        float scaleDecrement = 0.1f;
        label.setText(text);
        // Sets the Y scale equal to the X scale before anything is measured.
        label.setFontScale(label.getFontScaleX());
        label.setWrap(wrapping);
        if (label.getHeight() != 0 && wrapping) {
            if (label.getPrefHeight() <= label.getHeight()) {
                return;
            }
            float startScale = label.getFontScaleX();
            for (int i = scaleSteps; i > 0; i--) {
                label.setFontScale(scaleDecrement * i * startScale);
                if (label.getPrefHeight() <= label.getHeight()) {
                    return;
                }
            }
            return;
        }
        if (label.getPrefWidth() <= label.getWidth()) {
            return;
        }
        label.setFontScale(label.getFontScaleX() * label.getWidth() / label.getPrefWidth());
    }

    public static float getDeltaTime() {
        // Caps the frame time at 1/60 s, so a 0.05 s frame advances animations by only about
        // 0.0167 s.
        float max = 1/60f;
        float delta = Gdx.graphics.getDeltaTime();
        return Math.min(max, delta);
    }

    public static int getTextureHeight(String texture) {
        return Assets.getRegion(texture).getRegionHeight();
    }

    public static float getScreenHeight() {
        return Gdx.graphics.getHeight();
    }

    public static Label getLabel(Group group) {
        // Index 1 is where createButton and createLabeledPanel put their label, after the
        // background image. A non-Label child at that index throws ClassCastException.
        return getLabelAt(group, 1);
    }

    public static Label getLabelAt(Group group, int childIndex) {
        return (Label) group.getChildren().get(childIndex);
    }

    public static int getTextureWidth(String texture) {
        return Assets.getRegion(texture).getRegionWidth();
    }

    public static float getScreenWidth() {
        return Gdx.graphics.getWidth();
    }

    public static boolean isAndroid() {
        return Gdx.app.getType() == Application.ApplicationType.Android;
    }

    public static boolean isDesktop() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }
    public static boolean isWebGL() {
        return Gdx.app.getType() == Application.ApplicationType.WebGL;
    }

    // true when the screen's aspect ratio is one of the listed ones
    public static boolean isStandardAspectRatio() {
        if (aspectRatios.size == 0) {
            aspectRatios.add(4 / 3f);
            aspectRatios.add(1.3339844f);
            aspectRatios.add(4 / 3f);
            aspectRatios.add(1.4316547f);
            aspectRatios.add(4 / 3f);
            aspectRatios.add(1.3170732f);
        }
        // Passing false makes the lookup compare with equals, so only an exact float match counts.
        return aspectRatios.contains(getAspectRatio(), false);
    }

    /**
     * Nothing is logged on Android. WebGL output goes through the ad manager's console log, and
     * other platforms use Gdx.app.log.
     */
    private static void logImmediate(Object obj) {
        if (isAndroid()) {
            return;
        }
        if (isWebGL()) {
            GameLauncher.adManager.consoleLog(obj.toString());
        } else {
            Gdx.app.log("log", "\u001B[34m" + obj.toString() + "\u001B[0m");
        }
    }
}
