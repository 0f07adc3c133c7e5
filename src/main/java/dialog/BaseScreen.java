package dialog;

import calmeVo.Overlay;

import ui.ClickEffects;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Titled panel: the popup frame centred on the shade, its title along the top and a close button
 * in its top-right corner.
 */
public class BaseScreen extends Overlay {
    protected Image panel;
    protected Image closeButton;

    public BaseScreen(String title) {
        super("boxPopup");
        // Every position below is read from the frame, so the frame must already be placed when
        // super returns.
        panel = frame;
        WidgetFactory.createTextLabel(title, Color.WHITE, 1.4f, panel.getX(Align.center), panel.getY(Align.top) - 15,
                Align.top, panel.getWidth() - 240, 70, content);
        closeButton = WidgetFactory.createNamedImageAtSize("btX", panel.getX(Align.right) - 10, panel.getY(Align.top) - 10,
                Align.topRight, content);
        // Every subclass gets the corner button closing the panel through hide.
        ClickEffects.addPressFeedback(closeButton, this::hide);
    }
}
