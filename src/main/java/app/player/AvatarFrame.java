/*
 * Shows a player avatar inside a frame image. The group adds itself to the parent, takes its size
 * from the scaled frame and centres the frame in itself. The avatar is then sized to the frame,
 * scaled by 0.8 and centred. setAvatar changes the picture but restores that same size, scale and
 * centre.
 */
package app.player;

import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class AvatarFrame extends Group {
    private Image background;
    public Image avatarImage;
    private Vector2 position;
    private float avatarScale;

    public AvatarFrame(String avatarName, float x, float y, int align, Group parentGroup, float frameScale) {
        parentGroup.addActor(this);
        background = WidgetFactory.createNamedImageInGroup("boxAva", this);
        UiUtils.scaleActor(background, frameScale);
        // Placement uses the frame's size, so the group's bounds match the frame before the frame
        // is centred within them.
        UiUtils.placeActor(this, x, y, align, background.getWidth(), background.getHeight(), parentGroup);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // The centre is stored so setAvatar can put each new image back on the same point.
        position = new Vector2(background.getX(Align.center), background.getY(Align.center));
        avatarImage = WidgetFactory.createNamedImageAtSize(avatarName, position.x, position.y, Align.center, this);
        avatarImage.setSize(background.getWidth(), background.getHeight());
        avatarImage.setPosition(position.x, position.y, Align.center);
        avatarScale = 0.8f;
        UiUtils.scaleActor(avatarImage, avatarScale);
    }

    public void setAvatar(String avatarName) {
        // After the image is sized from the new texture, size, scale and position are reset to the
        // constructor's values, so every avatar fills the frame the same way.
        UiUtils.sizeImageToTexture(avatarImage, avatarName);
        avatarImage.setSize(background.getWidth(), background.getHeight());
        UiUtils.scaleActor(avatarImage, avatarScale);
        avatarImage.setPosition(position.x, position.y, Align.center);
    }
}
