/*
 * Shows the menu background, the logo, and a spinning ring with a fixed center image, all loaded
 * from texture files by path.
 */
package app.screen;

import calmeVo.Overlay;

import ui.AppExit;
import ui.WidgetFactory;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/** First loading screen shown while app assets are prepared. */
public class LoadingScreen extends Overlay {

    public LoadingScreen() {
        super(AppExit.load("texture/bgMenu.jpg"));
        Actor logo = WidgetFactory.createRegionImageAtSize(AppExit.load("texture/logo.png"),
                sceneWidth / 2, sceneHeight / 2 + 75, Align.center, content);
        Actor ring = WidgetFactory.createRegionImageAtSize(AppExit.load("texture/loading_circle.png"),
                sceneWidth / 2, logo.getY(Align.bottom), Align.top, content);
        // Centering the origin makes the ring spin in place rather than around its bottom-left
        // corner.
        ring.setOrigin(Align.center);
        // 15° every 0.05 s is 300° per second, turning clockwise because the angle is negative,
        // and the action never ends.
        ring.addAction(Actions.forever(Actions.rotateBy(-15f, 0.05f)));
        // Added after the ring so it draws on top; it has no action, so it stays still while the
        // ring turns.
        WidgetFactory.createRegionImageAtSize(AppExit.load("texture/loading_center.png"),
                ring.getX(Align.center), ring.getY(Align.center), Align.center, content);
    }
}
