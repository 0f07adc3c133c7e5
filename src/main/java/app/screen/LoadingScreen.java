package app.screen;

import calmeVo.Overlay;

import ui.AppExit;
import ui.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** First loading screen shown while app assets are prepared. */
public class LoadingScreen extends Overlay {

    /**
     * Uses textures loaded directly rather than named atlas images, because the atlas is not ready
     * at this stage.
     */
    public LoadingScreen() {
        super(AppExit.load("texture/bgMenu.jpg"));
        Actor logo = WidgetFactory.createRegionImageAtSize(AppExit.load("texture/logo.png"),
                sceneWidth / 2, sceneHeight / 2 + 75, 1, content);
        Actor ring = WidgetFactory.createRegionImageAtSize(AppExit.load("texture/loading_circle.png"),
                sceneWidth / 2, logo.getY(4), 2, content);
        ring.setOrigin(1);
        // Spins the ring endlessly at 15 degrees every 0.05 s, which is 300 degrees a second.
        ring.addAction(Actions.forever(Actions.rotateBy(-15f, 0.05f)));
        WidgetFactory.createRegionImageAtSize(AppExit.load("texture/loading_center.png"),
                ring.getX(1), ring.getY(1), 1, content);
    }
}
