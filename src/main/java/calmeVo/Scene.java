/*
 * Owns the single libGDX Stage and derives a virtual scene size from the screen. The static block
 * fixes width and height before any Scene exists. The constructor builds the stage with one Group
 * per Layer and takes over input. getLayer finds a layer's group by its ordinal, so the static
 * helpers need a constructed Scene first.
 */
package calmeVo;

import ui.UiUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import fonts.FontLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

public class Scene {
    private static Stage stage;
    public static int width, height;

    static {
        final boolean standardAspect = UiUtils.isStandardAspectRatio();
        final float w0 = standardAspect ? 935.99994f : 720, h0 = standardAspect ? 1664 : 1280;

        float w = UiUtils.getScreenWidth(), h = UiUtils.getScreenHeight();
        float devicePixelRatio;
        // For example, with the 720x1280 base, a 1920x1080 screen has w/h above w0/h0, so the
        // factor is 720/1080 and the scene becomes 1280x720.
        if (w / h > w0 / h0) devicePixelRatio = w0 / h;
        else devicePixelRatio = h0 / w;
        width = (int) (w * devicePixelRatio);
        height = (int) (h * devicePixelRatio);
    }

    public Scene() {
        stage = new Stage(new ExtendViewport(width, height), new PolygonSpriteBatch(20000));
        // one group per layer, in Layer order
        for (int i = 0; i < Layer.values().length; i++) {
            stage.addActor(new Group());
        }
        Gdx.input.setInputProcessor(stage);
        // Catching BACK keeps the system from acting on the back key, leaving it to the stage's
        // listeners.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        FontLoader.load();
    }

    public static void updateStage() {
        stage.act(UiUtils.getDeltaTime());
    }

    public static void addToLayer(Layer layer, Actor actor) {
        getLayer(layer).addActor(actor);
    }

    public static Group getLayer(Layer layer) {
        // Relies on the layer groups being the stage's first children in Layer order; any actor
        // added to the stage before them would shift every layer.
        return (Group) stage.getActors().get(layer.ordinal());
    }

    public static void drawStage() {
        stage.draw();
    }

    public static void resizeViewport(int screenWidth, int screenHeight) {
        stage.getViewport().update(screenWidth, screenHeight);
    }

    public static Stage getStage() {
        return stage;
    }

    public enum Layer {
        game, ui, other, adfly;
    }

}
