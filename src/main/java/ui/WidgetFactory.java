/*
 * Builds scene2d widgets: blank and textured images, labels in the default or a given font,
 * tables, scroll panes, and composite groups such as panels, buttons and edit fields. Every
 * builder places its actor through UiUtils.placeActor, so a non-null parent receives the actor and
 * zero width and height keep the actor's natural size. Composite builders add a background image
 * before their label, which fixes the child order and keeps the label drawn on top. Named images
 * come from Assets.getRegion, so they need loaded assets or get its blank fallback region.
 */
package ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class WidgetFactory {

    /**
     * Fills a white pixmap, uploads it to a new texture, then disposes the pixmap, whose pixels
     * the texture already holds. The texture stays with the returned region and is not disposed
     * here. White lets an actor's colour tint it to any colour.
     */
    public static TextureRegion createBlankRegion(int width, int height) {
        Pixmap pixmap;
        Texture texture;

        pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);

        pixmap.setColor(Color.WHITE);
        pixmap.fillRectangle(0, 0, width, height);

        texture = new Texture(pixmap);
        pixmap.dispose();

        return new TextureRegion(texture);
    }

    public static Group createGroup(float x, float y, int position, float width, float height, Group parent) {
        Group group = new Group();
        UiUtils.placeActor(group, x, y, position, width, height, parent);
        return group;
    }

    public static Group createPanel(String title, Color color, float fontScale, String bgname, float x, float y, int position, int width, int height, Group parent) {
        // Gives a title label 10 px narrower and shorter than the panel, centred on it.
        return createLabeledPanel(title, Align.center, color, fontScale, 0, 0, bgname, x, y, position, width, height, -10, -10, parent);
    }

    public static Group createLabeledPanel(String title, int fontalign, Color fontcolor, float fontScale, float labelDx, float labelDy,
                                           String bgname, float x, float y, int position, int width, int height, int bgdw, int bgdh, Group parent) {
        Group group = createGroup(x, y, position, width, height, parent);
        // The background fills the group, centred in the group's own coordinates.
        Actor bg = createNamedImage(bgname, group.getWidth() / 2, group.getHeight() / 2, Align.center, width, height, group);
        // The label is centred on the background plus the offset and sized to the background plus
        // bgdw and bgdh: a 200x80 panel with -10,-10 gives a 190x70 label. Its text is fitted once
        // more by setLabelText.
        UiUtils.setLabelText(createLabel(Fonts.defaultFont, title, fontalign, fontcolor, fontScale, bg.getX(Align.center) + labelDx,
                bg.getY(Align.center) + labelDy, Align.center, bg.getWidth() + bgdw, bg.getHeight() + bgdh, group), title);
        return group;
    }

    public static Group createButton(String text, String bgname, float x, float y, int position, float bgxscale, float bgyscale, Group parent, Runnable onClick) {
        Group group = new Group();
        // The button's size is the background texture's size times the scales, so a 200x60 texture
        // at scale 1 gives a 200x60 group.
        float width = UiUtils.getTextureWidth(bgname) * bgxscale;
        float height = UiUtils.getTextureHeight(bgname) * bgyscale;
        UiUtils.placeActor(group, x, y, position, width, height, parent);
        float fontHeightRatio = 0.75f;
        float fontWidthRatio = 0.9f;
        float heightCorrection = 5;

        float bgHeight = group.getHeight();
        float bgWidth = group.getWidth();
        // The background goes in first, at child index 0, so UiUtils.getLabel finds the label at
        // index 1.
        Actor bgActor = createNamedImage(bgname, 0, 0, Align.bottomLeft, (int) bgWidth, (int) bgHeight, group);
        float fontScale = 1.35f;
        // The label covers 90% of the width and 75% of the height, centred and raised 5 px. For a
        // 200x60 button that is 180x45, centred at (100, 35).
        createTextLabel(text,
                Color.WHITE,
                fontScale,
                bgActor.getX(Align.center),
                bgActor.getY(Align.center) + heightCorrection,
                Align.center,
                bgActor.getWidth() * fontWidthRatio,
                bgActor.getHeight() * fontHeightRatio,
                group);

        // Touch handling and onClick are left to ClickEffects.addPressFeedback on the whole group.
        ClickEffects.addPressFeedback(group, onClick);
        return group;
    }

    public static Image createBlankImage(float x, float y, int position, int width, int height, Group parent) {
        Image image = new Image(createBlankRegion(width, height));
        // Zero size keeps the image at the blank region's size, which is already width by height.
        UiUtils.placeActor(image, x, y, position, 0, 0, parent);
        return image;
    }

    public static Image createColoredImage(Color color, float x, float y, int position, int width, int height, Group parent) {
        Image blankImage = createBlankImage(x, y, position, width, height, parent);
        // Tinting the white region gives exactly the requested colour.
        blankImage.setColor(color);
        return blankImage;
    }

    public static Image createRegionImage(TextureRegion region, float x, float y, int position, int width, int height, Group parent) {
        Image regionImage = new Image(region);
        UiUtils.placeActor(regionImage, x, y, position, width, height, parent);
        return regionImage;
    }

    public static Image createRegionImageAtSize(TextureRegion region, float x, float y, int position, Group parent) {
        return createRegionImage(region, x, y, position, region.getRegionWidth(), region.getRegionHeight(), parent);
    }

    public static Image createCenteredRegionImage(TextureRegion region, int width, int height, Group parent) {
        // parent must be non-null, since its size fixes the centre.
        return createRegionImage(region, parent.getWidth() / 2, parent.getHeight() / 2, Align.center, width, height, parent);
    }

    public static Image createDrawableImage(Drawable drawable, float x, float y, int position, int width, int height, Group parent) {
        Image image = new Image(drawable);
        UiUtils.placeActor(image, x, y, position, width, height, parent);
        return image;
    }

    public static Image createNamedImageAtOrigin(String namedRegion) {
        return createRegionImage(Assets.getRegion(namedRegion), 0, 0, Align.center, UiUtils.getTextureWidth(namedRegion), UiUtils.getTextureHeight(namedRegion), null);
    }

    public static Image createNamedImage(String region, float x, float y, int position, int width, int height, Group parent) {
        return createRegionImage(Assets.getRegion(region), x, y, position, width, height, parent);
    }

    public static Image createNamedImageAtSize(String region, float x, float y, int position, Group parent) {
        return createNamedImage(region, x, y, position, UiUtils.getTextureWidth(region), UiUtils.getTextureHeight(region), parent);
    }

    public static Image createNamedImageInGroup(String namedRegion, Group parent) {
        return createRegionImage(Assets.getRegion(namedRegion), 0, 0, Align.center, UiUtils.getTextureWidth(namedRegion), UiUtils.getTextureHeight(namedRegion), parent);
    }

    public static Label createLabel(BitmapFont font, String text, int fontalign, Color color, float fontScale,
                                    float x, float y, int position, float width, float height, Group parent) {
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, color);

        Label label = new Label(text, labelStyle);
        // Multiplies by the font's own scale, so fontScale is relative to the font as loaded.
        label.setFontScale(fontScale * font.getData().scaleX);

        // A zero width or height falls back to the label's natural size for that side.
        float actualWidth = width == 0 ? label.getWidth() : width;
        float actualHeight = height == 0 ? label.getHeight() : height;
        UiUtils.placeActor(label, x, y, position, actualWidth, actualHeight, parent);

        label.setAlignment(fontalign);
        // The label ignores touches so that they reach the actors under it, such as a button's
        // group.
        label.setTouchable(Touchable.disabled);
        // With no box given, the text is fitted in wrapping mode; with a box, the width-based fit
        // applies.
        if (width == 0 && height == 0) {
            UiUtils.setWrappedLabelText(label, text);
        } else {
            UiUtils.setLabelText(label, text);
        }
        return label;
    }

    public static Label createFontLabel(BitmapFont font, String text, Color color, float fontScale, float x, float y, int position, Group parent) {
        return createLabel(font, text, Align.center, color, fontScale, x, y, position, 0, 0, parent);
    }

    public static Label createDefaultLabel(String text, int fontalign, Color color, float fontScale, float x, float y, int position, float width, float height, Group parent) {
        return createLabel(Fonts.defaultFont, text, fontalign, color, fontScale, x, y, position, width, height, parent);
    }

    public static Label createTextLabel(String text, Color color, float fontScale, float x, float y, int position, float width, float height, Group parent) {
        return createLabel(Fonts.defaultFont, text, Align.center, color, fontScale, x, y, position, width, height, parent);
    }

    public static Label createSimpleLabel(String text, Color color, float fontScale, float x, float y, int position, Group parent) {
        return createFontLabel(Fonts.defaultFont, text, color, fontScale, x, y, position, parent);
    }

    public static Label createLabelOnActor(String text, Color color, float fontScale, Actor actor, float width, float height, Group parent) {
        return createLabel(Fonts.defaultFont, text, Align.center, color, fontScale, actor.getX(Align.center), actor.getY(Align.center), Align.center, width, height, parent);
    }

    public static ScrollPane createScrollPane(Actor widget, float x, float y, int position, float width, float height, Group parent) {
        ScrollPane scrollPane = new ScrollPane(widget);
        UiUtils.placeActor(scrollPane, x, y, position, width, height, parent);
        return scrollPane;
    }

    public static Table createTable(float x, float y, int position, float width, float height, Group parent) {
        return createTableWithBackground(null, x, y, position, width, height, parent);
    }

    public static Table createEmptyTable(float x, float y, int position, Group parent) {
        return createTable(x, y, position, 0, 0, parent);
    }

    public static Table createTableWithBackground(String background, float x, float y, int position, float width, float height, Group parent) {
        if (background != null) {
            // The background is added before the table so it draws underneath. It uses its texture
            // size, not width and height.
            createNamedImageAtSize(background, x, y, position, parent);
        }

        Table table = new Table();
        UiUtils.placeActor(table, x, y, position, width, height, parent);
        return table;
    }

    public static Group createEditField(String text, float x, float y, int position, int width, int height, Group parent) {
        Group group = createGroup(x, y, position, width, height, parent);
        Image background;
        // A positive width gives a white background filling the group from its bottom-left corner.
        // Otherwise the "tfbg" texture, at natural size, is centred on the group's origin.
        if (width > 0) {
            background = createRegionImage(createBlankRegion(width, height), 0, 0, Align.bottomLeft, width, height, group);
        } else {
            background = createNamedImageAtSize("tfbg", 0, 0, Align.center, group);
        }

        float editCorrection = 5;
        float fontScale = 1.3f;
        // The edit icon sits 5 px inside the background's right edge, vertically centred. The
        // label added after it becomes child index 2.
        createNamedImageAtSize("btEdit", background.getX(Align.right) - editCorrection, background.getY(Align.center), Align.right, group);
        createLabelOnActor(text, Color.WHITE, fontScale, background, background.getWidth(), background.getHeight(), group);

        return group;
    }

    public static Group createDefaultEditField(String text, float x, float y, int position, Group parent) {
        // Zero width and height select the "tfbg" background.
        return createEditField(text, x, y, position, 0, 0, parent);
    }
}
