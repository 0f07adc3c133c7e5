/*
 * Builds the main menu on an Overlay: a header with money, avatar and name, a start button, a
 * footer of shortcut buttons, the leaderboard panel and an animated character. Each button goes
 * through ClickEffects to a static handler that opens another screen or dialog. The constructor
 * stores itself in the static instance, through which setLuckySpinVisible and setGiftVisible
 * toggle the notification rings on two footer buttons. Those calls do nothing until a menu has
 * been built, and the private constructor means open() is the only way to build one.
 */
package app.menu;

import app.ads.GameLauncher;
import app.character.CharacterActor;
import app.data.GiftManager;
import app.cardgame.GameResumer;
import app.help.HourlyGift;
import app.help.GiftScreen;
import app.profile.PlayerProfile;
import app.screen.BetScreen;
import app.screen.ContinueDialog;
import calmeVo.Overlay;
import calmeVo.GAudio;
import ui.ClickEffects;
import ui.Fonts;
import ui.NumberFormatter;
import ui.ParticleActor;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class MainMenuScreen
    extends Overlay {

    /**
     * Holds the most recently built menu; it stays null until open() runs.
     */
    public static MainMenuScreen instance;
    public Label nameLabel;
    public Label moneyLabel;
    public Image avatarImage;
    private ActionButton luckySpinButton;
    private ActionButton giftButton;

    /**
     * Music starts on every construction, so reopening the menu calls playMusic again.
     */
    private MainMenuScreen() {
        super("bgMenu");
        instance = this;
        GAudio.playMusic();

        // The right edge sits flush with the scene. A delay of 0 plays the star effect
        // immediately.
        var startBtn = createButton(
            "btStart",
            sceneWidth,
            sceneHeight / 2 + 85,
            Align.right,
            0,
            MainMenuScreen::onStartClicked
        );

        // Hangs below and to the left of the start button, and its stars follow 1 s later,
        // staggered after the start button.
        createButton(
            "btMoreGame",
            startBtn.getX(Align.left) - 30,
            startBtn.getY(Align.bottom),
            Align.topLeft,
            1,
            MainMenuScreen::onMoreGameClicked
        );

        var headerBar = WidgetFactory.createNamedImage(
            "headerMenu",
            sceneWidth / 2,
            sceneHeight,
            Align.top,
            sceneWidth,
            127,
            content
        );

        // Placed 30 from the right edge and 15 above the header's centre; the money box then takes
        // this button's y, so the two line up.
        var settingBtn = createButtonNoEffect(
            "btSetting",
            sceneWidth - 30,
            15 + headerBar.getY(Align.center),
            Align.right,
            MainMenuScreen::onSettingClicked
        );

        var moneyBg = WidgetFactory.createNamedImageAtSize(
            "boxMoneyMenu",
            sceneWidth / 2,
            settingBtn.getY(Align.center),
            Align.center,
            content
        );

        // Right-aligned 10 inside the box and 70 narrower than it, which keeps 60 clear on the
        // box's left side.
        moneyLabel = WidgetFactory.createLabel(
            Fonts.moneyFont,
            NumberFormatter.formatGrouped(PlayerProfile.getMoney()),
            Align.center,
            Color.WHITE,
            0.85f,
            moneyBg.getX(Align.right) - 10,
            moneyBg.getY(Align.center) + 3,
            Align.right,
            moneyBg.getWidth() - 70,
            moneyBg.getHeight(),
            content
        );

        var avatarBg = WidgetFactory.createNamedImage(
            "boxAva",
            headerBar.getX(Align.left) + 10,
            headerBar.getY(Align.top),
            Align.topLeft,
            100,
            100,
            content
        );

        // 20 smaller than the box in each direction and centred, leaving a 10 border: a 100x100
        // box holds an 80x80 avatar.
        avatarImage = WidgetFactory.createNamedImage(
            PlayerProfile.avatar,
            avatarBg.getX(Align.center),
            avatarBg.getY(Align.center),
            Align.center,
            (int) avatarBg.getWidth() - 20,
            (int) avatarBg.getHeight() - 20,
            content
        );

        ClickEffects.addPressFeedback(avatarImage, MainMenuScreen::onAvatarClicked);

        nameLabel = WidgetFactory.createDefaultLabel(
            PlayerProfile.playerName,
            Align.left,
            Color.WHITE,
            1.0f,
            avatarImage.getX(Align.right) + 10,
            avatarImage.getY(Align.center),
            Align.left,
            240,
            80,
            content
        );

        var footerBar = WidgetFactory.createNamedImageAtSize(
            "footerMenu",
            0,
            0,
            Align.bottomLeft,
            content
        );

        // Shrinks the footer to 85% horizontally, then pins it back to the origin.
        UiUtils.scaleActorX(footerBar, 0.85f);
        footerBar.setPosition(0, 0);

        var shopBtn = createButtonNoEffect(
            "btShop",
            0,
            footerBar.getY(Align.bottom),
            Align.bottomLeft,
            MainMenuScreen::onShopClicked
        );

        // The notification ring is drawn at 40% scale, 5 right of and 5 below the button's
        // top-left corner.
        luckySpinButton = new ActionButton(
            "btLuckySpin",
            0.4f,
            shopBtn.getX(Align.right),
            shopBtn.getY(Align.center),
            Align.left,
            5,
            -5,
            content,
            MainMenuScreen::onLuckySpinClicked
        );

        // Placed 40 to the right of the lucky spin button, using that button's right edge.
        giftButton = new ActionButton(
            "btGift",
            0.4f,
            luckySpinButton.button.getX(Align.right) + 40,
            shopBtn.getY(Align.center),
            Align.left,
            5,
            -5,
            content,
            MainMenuScreen::onGiftClicked
        );

        // Rings flag pending spin counts, available daily gifts or a due hourly gift.
        setLuckySpinVisible(SpinWheelScreen.getSpinCount() > 0);
        // Either source of a gift is enough to show the ring.
        setGiftVisible(GiftManager.isGiftAvailable() || HourlyGift.hasPendingGift());

        var rateBtn = createButtonNoEffect(
            "btRate",
            giftButton.button.getX(Align.right) + 40,
            shopBtn.getY(Align.center),
            Align.left,
            MainMenuScreen::onRateClicked
        );

        createButtonNoEffect(
            "btGuide",
            rateBtn.getX(Align.right) + 40,
            shopBtn.getY(Align.center),
            Align.left,
            MainMenuScreen::onGuideClicked
        );

        // Built after the buttons and passed content as its parent; it places itself relative to
        // the given point.
        new LeaderboardPanel(-50, sceneHeight / 2 - 5, content);

        float startBtnLeft = startBtn.getX(Align.left);
        // Centres the character between x = 204 and the start button, then shifts it 130 right.
        // For example, a left edge of 904 gives (904 - 204) / 2 + 204 + 130 = 684.
        float centerX = (startBtnLeft - 204) / 2 + 204 + 130;
        // On the standard aspect ratio the character moves 40 left and, below, is drawn 25%
        // larger.
        float characterX = UiUtils.isStandardAspectRatio() ? centerX - 40 : centerX;

        var character = new CharacterActor(
            "Character_casio",
            characterX,
            footerBar.getY(Align.top) - 30,
            true,
            content
        );

        // Moves the character to the second slot of content's children, so most later-added
        // widgets draw over it.
        character.setZIndex(1);

        if (UiUtils.isStandardAspectRatio()) {
            character.setScale(1.25f);
        }
    }

    /**
     * Each call builds a fresh menu and replaces instance.
     */
    public static void open() {
        new MainMenuScreen();
    }

    /**
     * Adds an image to content with press feedback. A negative effectDelay skips the star effect;
     * zero or more schedules it after that many seconds.
     */
    private Image createButton(
        String name,
        float x,
        float y,
        int align,
        float effectDelay,
        Runnable onClick) {

        var button = WidgetFactory.createNamedImageAtSize(name, x, y, align, content);
        ClickEffects.addPressFeedback(button, onClick);

        if (effectDelay >= 0) {
            playDelayedEffect(button, effectDelay);
        }

        return button;
    }

    private Image createButtonNoEffect(
        String name,
        float x,
        float y,
        int align,
        Runnable onClick) {

        // -1 takes the negative branch of createButton, so these buttons get no star effect.
        return createButton(name, x, y, align, -1, onClick);
    }

    /**
     * The star spawns once, after the delay; the action is not repeated.
     */
    private void playDelayedEffect(Actor target, float delay) {
        target.addAction(
            Actions.delay(delay, Actions.run(() -> spawnStarEffect(target)))
        );
    }

    /**
     * The particle is centred on the target's position at the moment it spawns.
     */
    private void spawnStarEffect(Actor target) {
        new ParticleActor(
            "eff_star",
            target.getX(Align.center),
            target.getY(Align.center),
            1,
            false,
            true,
            content
        );
    }

    /**
     * A saved game takes priority: the continue dialog opens instead of the bet screen.
     */
    private static void onStartClicked() {
        if (GameResumer.hasSavedGame()) {
            ContinueDialog.show();
        } else {
            BetScreen.open();
        }
    }

    private static void onMoreGameClicked() {
        MoreGameScreen.show();
    }

    private static void onSettingClicked() {
        SettingsScreen.show();
    }

    private static void onAvatarClicked() {
        ProfileScreen.show();
    }

    private static void onShopClicked() {
        ShopScreen.open();
    }

    private static void onLuckySpinClicked() {
        SpinWheelScreen.show();
    }

    private static void onGiftClicked() {
        GiftScreen.open();
    }

    private static void onRateClicked() {
        GameLauncher.adManager.showRateDialog();
    }

    private static void onGuideClicked() {
        GuideScreen.show();
    }

    /**
     * Null-guarded, so callers may run before any menu exists; the ring state then depends on the
     * checks in the constructor.
     */
    public static void setGiftVisible(boolean visible) {
        if (instance != null) {
            instance.giftButton.setRingVisible(visible);
        }
    }

    public static void setLuckySpinVisible(boolean visible) {
        if (instance != null) {
            instance.luckySpinButton.setRingVisible(visible);
        }
    }

    /**
     * Inner class so it can reach content. The ring sits centred on the button's top-left corner plus
     * the offsets and starts hidden until setRingVisible.
     */
    private class ActionButton {
        private Image button;
        private Image ring;

        private void invoke(Runnable action) {
            action.run();
        }

        /**
         * Only visibility changes; the ring's position and scale stay as set in the constructor.
         */
        private void setRingVisible(boolean visible) {
            ring.setVisible(visible);
        }

        private ActionButton(
            String name,
            float ringScale,
            float x,
            float y,
            int align,
            float ringXOffset,
            float ringYOffset,
            Group parent,
            Runnable onClick
        ) {

            button = WidgetFactory.createNamedImageAtSize(name, x, y, align, parent);
            // The click goes through invoke, which just runs the given handler.
            ClickEffects.addPressFeedback(button, () -> invoke(onClick));

            ring = WidgetFactory.createNamedImageAtSize(
                "circle",
                button.getX(Align.left) + ringXOffset,
                button.getY(Align.top) + ringYOffset,
                Align.center,
                parent
            );

            UiUtils.scaleActor(ring, ringScale);
            // Hidden at first; the menu constructor then sets it from the current spin and gift
            // state.
            ring.setVisible(false);
        }
    }
}
