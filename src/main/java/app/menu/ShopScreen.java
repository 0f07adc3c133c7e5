/*
 * Builds a one-offer shop on a BaseScreen panel: a prompt label and a GiftBox showing the
 * PreloadList.bonusShop amount. Tapping the box first checks that a rewarded video is ready, then
 * plays it. onRewardResult either grants the bonus or floats a failure message over the box.
 * GiftBox lays out the box art, day icon, short amount and caption as one group.
 */
package app.menu;

import app.ads.GameLauncher;
import dialog.BaseScreen;
import support.PreloadList;
import app.screen.ScreenTypes;
import calmeVo.Overlay;
import ui.ClickEffects;
import ui.FloatingTextUtil;
import ui.Fonts;
import ui.NumberFormatter;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Modal screen offering one rewarded video; the gift box is the only interactive element and a
 * successful view credits PreloadList.bonusShop.
 */
public class ShopScreen
    extends BaseScreen {

    public ShopScreen() {
        super("Shop");
        // The prompt sits 140 above the scene's centre and wraps within 90% of the panel's width.
        var label = WidgetFactory.createTextLabel(
            "Xem video để nhận quà ngay",
            Color.WHITE,
            1.3f,
            Overlay.sceneWidth / 2,
            Overlay.sceneHeight / 2 + 140,
            Align.center,
            panel.getWidth() * 0.9f,
            100,
            content
        );

        // Day 6 selects the "iconDaily_7" artwork, because GiftBox shows day + 1.
        var box = new GiftBox(
            6,
            PreloadList.bonusShop,
            "XEM NGAY",
            label.getX(Align.center),
            Overlay.sceneHeight / 2 - 40,
            content
        );

        box.setScale(1.7f);
        ClickEffects.addPressFeedbackNoScale(box, () -> watchRewardAd(box));
    }

    public static void open() {
        new ShopScreen();
    }

    /**
     * Runs from the ad manager's callback. A failed view only shows text and grants nothing.
     */
    private void onRewardResult(GiftBox box, boolean success) {
        if (success) {
            // The second argument to grant is always true here; this is the only place the shop
            // grants money.
            ScreenTypes.RewardScreen.grant(PreloadList.bonusShop, true);
        } else {
            FloatingTextUtil.showFloatingText(
                box,
                "Xem video không thành công",
                Color.WHITE,
                1.5f,
                0,
                0,
                Align.center,
                content
            );
        }
    }

    /**
     * When no video is ready, a message floats over the box and no ad is requested.
     */
    private void watchRewardAd(GiftBox box) {
        if (GameLauncher.adManager.isRewardedVideoReady()) {
            GameLauncher.adManager.showRewardedVideo(success -> onRewardResult(box, success));
        } else {
            FloatingTextUtil.showFloatingText(
                box,
                "Không có video",
                Color.WHITE,
                1.5f,
                0,
                0,
                Align.center,
                content
            );
        }
    }

    /**
     * Visual box of the daily-gift layout (the gift screen shows it for each day); doneIcon is
     * created hidden and nothing in this screen shows it.
     */
    public static class GiftBox
        extends Group {
        public Image doneIcon;

        /**
         * day is zero-based, and amount is shown in its short number form under the day icon.
         */
        public GiftBox(int day, int amount, String caption, float x, float y, Group parent) {
            var box = WidgetFactory.createNamedImageInGroup("boxGiftDay", this);
            WidgetFactory.createNamedImageAtSize(
                "iconDaily_" + (day + 1),
                box.getX(Align.center),
                box.getY(Align.center) + 20,
                Align.center,
                this
            );
            // The amount sits on its badge 25 above the box bottom; the caption badge sits below
            // it at 5 above.
            addIconWithLabel(
                Fonts.uiFont,
                0.65f,
                NumberFormatter.formatShort(amount),
                "boxDay_Daily",
                Color.YELLOW,
                box.getX(Align.center),
                box.getY(Align.bottom) + 25,
                Align.bottom,
                0,
                0,
                this
            );
            addIconWithLabel(
                Fonts.uiFont,
                0.8f,
                caption,
                "boxMoney_Daily",
                Color.WHITE,
                box.getX(Align.center),
                box.getY(Align.bottom) + 5,
                Align.center,
                0,
                0,
                this
            );
            // Created hidden just below the box centre; the box itself never changes its
            // visibility.
            doneIcon = WidgetFactory.createNamedImageAtSize(
                "iconDoneDaily",
                box.getX(Align.center),
                box.getY(Align.center) - 7,
                Align.center,
                this
            );
            doneIcon.setVisible(false);

            // Runs after all children exist, so each one starts fully opaque and the group becomes
            // touchable. The group is then added to the parent and centred on the given point.
            setAlpha(1);
            parent.addActor(this);
            setPosition(x, y, Align.center);
        }

        /**
         * Places the icon, then centres a label on it that is 85% of the icon's width and as tall
         * as the icon, shifted by the given offsets.
         */
        private static void addIconWithLabel(
            BitmapFont font,
            float fontScale,
            String text,
            String iconName,
            Color color,
            float x,
            float y,
            int align,
            float offsetX,
            float offsetY,
            Group parent) {
            var icon = WidgetFactory.createNamedImageAtSize(iconName, x, y, align, parent);
            WidgetFactory.createLabel(
                font,
                text,
                Align.center,
                color,
                fontScale,
                icon.getX(Align.center) + offsetX,
                icon.getY(Align.center) + offsetY,
                Align.center,
                icon.getWidth() * 0.85f,
                icon.getHeight(),
                parent
            );
        }

        /**
         * Alpha goes to each child's colour, not the group's. Only an alpha of exactly 1 enables
         * touch; lower values leave touchability unchanged.
         */
        public void setAlpha(float alpha) {
            for (var child : getChildren()) {
                child.getColor().a = alpha;
            }

            if (alpha == 1) {
                setTouchable(Touchable.enabled);
            }
        }
    }
}
