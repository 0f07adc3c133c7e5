package calmeVo;

import views.ViewController;

import ui.ParticleActor;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import gamerules.OverlayManager;

/**
 * Overlay group placed on a Scene layer, with optional shade and frame, that fades or scales in on
 * show and out on hide.
 */
public class Overlay extends Group {
    /**
     * Read once at class load; reading Scene.width forces Scene's static block to run first.
     */
    protected static int sceneWidth = Scene.width, sceneHeight = Scene.height;
    protected Group content = new Group();
    protected Image frame, shade;
    /**
     * Filled by addParticle on whichever overlay is on top, and emptied from the stage on hide.
     */
    private Array<Actor> particles = new Array<>();

    public Overlay() {
        // The shade has to exist before addToUiLayer calls display(), which resets its alpha.
        createShade();

        addToUiLayer();
    }

    /**
     * Topmost child of the ui layer, or null when it is empty; the cast fails if that child is not
     * an Overlay.
     */
    public static Overlay current() {
        Scene.Layer uiLayer = Scene.Layer.ui;
        // The last child is the one drawn on top.
        return Scene.getLayer(uiLayer).getChildren().isEmpty()
                ? null : ((Overlay) Scene.getLayer(uiLayer).getChildren().peek());
    }

    private void hideAnimated(boolean removeFromScene) {
        // The controller hears of the hide at once, before the animation ends.
        ViewController.onHide(this);

        // Blocks input while the out-animation plays.
        setTouchable(Touchable.disabled);

        // Drops any running show animation so it cannot override the fade-out.
        content.clearActions();

        // a frame smaller than the scene shrinks away, a full-screen one only fades
        Action action = frame == null || sceneWidth == (int) frame.getWidth() ? Actions.fadeOut(0.4f)
                : Actions.parallel(Actions.fadeOut(0.6f), Actions.scaleTo(0, 0, 0.4f, Interpolation.swingIn));

        // finishHide runs only if this sequence completes; a display() during the fade clears it,
        // so the overlay is then neither removed nor hidden.
        content.addAction(Actions.sequence(
                action, Actions.run(() -> finishHide(removeFromScene))));

        // The shade fades apart from content, since it is not a child of content.
        if (shade != null) shade.addAction(Actions.fadeOut(0.4f));

        // Registered particles go right away, not at the end of the animation.
        for (Actor particle : particles) particle.remove();
    }

    private void addToUiLayer() {
        attachTo(Scene.Layer.ui);
    }

    private void attachTo(Scene.Layer layer) {
        Scene.addToLayer(layer, this);

        // Content covers the scene with its origin at the centre, so scale animations grow and
        // shrink from the middle.
        content.setSize(sceneWidth, sceneHeight);
        content.setPosition(sceneWidth / 2, sceneHeight / 2, Align.center);
        content.setOrigin(Align.center);

        addActor(content);

        // Starts hidden and transparent; display() then makes it visible and fades it in.
        setVisible(false);

        // Transparent at start, so the first fade-in starts from nothing.
        content.getColor().a = 0;

        display();
    }

    private void createShade() {
        Color color = new Color(0, 0, 0, 0.7f);
        // The shade fills the scene and is registered with OverlayManager as a back handler.
        OverlayManager.addBackHandler(shade = WidgetFactory.createColoredImage(color, sceneWidth / 2, sceneHeight / 2, Align.center, sceneWidth, sceneHeight, this));
    }

    private void finishHide(boolean removeFromScene) {
        // hide() removes it from the stage; otherwise it only goes invisible and can be shown
        // again.
        if (removeFromScene) {
            remove();
        } else {
            setVisible(false);
        }
    }

    public static void addParticle(ParticleActor particleEffect) {
        // Throws NullPointerException when the ui layer is empty, because current() returns null
        // then.
        current().particles.add(particleEffect);
    }

    public void display() {
        // 0.7 matches the alpha the shade was created with.
        displayAnimated(0.7f);
    }

    public void displayAnimated(float shadeAlpha) {
        ViewController.onShow(this);

        // Also drops a pending hide sequence, so its finishHide cannot remove or hide the overlay
        // once it is shown again.
        content.clearActions();
        // Makes it visible again after a finishHide(false).
        setVisible(true);
        setTouchable(Touchable.enabled);

        // a frame smaller than the scene grows in, a full-screen one only fades
        if (frame == null || sceneWidth == (int) frame.getWidth()) content.addAction(Actions.fadeIn(0.2f));
        else {
            // Starts at scale 0 so the frame grows in from the centre.
            content.setScale(0);
            content.addAction(Actions.parallel(Actions.fadeIn(0.2f), Actions.scaleTo(1, 1, 0.5f, Interpolation.swingOut)));
        }

        if (shade != null) {
            // The shade restarts from transparent on every show.
            shade.getColor().a = 0;
            shade.addAction(Actions.alpha(shadeAlpha, 0.4f));
        }
    }

    public void hide() {
        hideAnimated(true);
    }

    public Overlay(TextureRegion textureRegion) {
        // No shade here, and frame is set only after the first display() has run, so that it just
        // fades.
        addToUiLayer();

        // The frame is scene-sized, so later shows also only fade.
        frame = WidgetFactory.createRegionImage(textureRegion, sceneWidth / 2, sceneHeight / 2, Align.center,
                sceneWidth, sceneHeight, content);
    }

    public Overlay(String imageName) {
        this(Scene.Layer.ui, imageName);
    }

    public Overlay(Scene.Layer layer, String imageName) {
        // Names starting with bg are full-screen backgrounds: no shade, stretched to the scene
        // size.
        if (!imageName.startsWith("bg")) {
            // Shade and frame are made before attachTo, whose display() uses both.
            createShade();
            // Kept at the image's own size; a frame narrower than the scene scales in and out.
            frame = WidgetFactory.createNamedImageAtSize(imageName, sceneWidth / 2, sceneHeight / 2, Align.center,
                    content);
        } else
            frame = WidgetFactory.createNamedImage(imageName, sceneWidth / 2, sceneHeight / 2, Align.center,
                    sceneWidth, sceneHeight, content);

        // Attached last, once frame and shade exist.
        attachTo(layer);
    }
}
