/*
 * Holds the card table: a bet label, a menu button, a new-game button, and turn buttons that pass
 * control to PlayerHand and RoundManager. Its layers are static groups shared by every instance.
 * The constructor adds them to the new content and buildUi fills them, while hide empties them and
 * clears the active flag so the next open builds a fresh screen. Delayed work scheduled with
 * runAfter lives on boardGroup, so hiding the screen cancels anything still pending.
 */
package app.screen;

import calmeVo.Overlay;

import app.ads.GameLauncher;

import app.game.table.RoundManager;

import app.player.PlayerHand;

import gameLogic.Model2.RoundData;
import gameLogic.controller.GameController;

import ui.ClickEffects;
import ui.NumberFormatter;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/** Main game screen: board, hand, control buttons and dialogs. */
public class GameScreen extends Overlay {

    public static Group buttonGroup = new Group();
    public static Group boardGroup = new Group();
    public static Group boardLayer = new Group();
    public static Group effectLayer = new Group();
    public static Group dialogLayer = new Group();
    /**
     * Set by open and cleared by hide; while it is true, open does nothing, so only one game
     * screen exists at a time.
     */
    public static boolean active;
    public static Label betLabel;
    public static GameScreen instance;

    public Image newGameButton;
    public Image fightButton;
    public Image passButton;
    public Image arrangeButton;
    public Image menuButton;

    public GameScreen() {
        super("bgGame");
        instance = this;

        content.addActor(boardGroup);
        content.addActor(buttonGroup);

        // Children draw in the order they are added, so effects appear over the board and dialogs
        // over both. buttonGroup is added after boardGroup, so it draws on top of all three.
        boardGroup.addActor(boardLayer);
        boardGroup.addActor(effectLayer);
        boardGroup.addActor(dialogLayer);

        buildUi();
    }

    public static void open() {
        if (!active) {
            active = true;
            new GameScreen().display();
        }
    }

    public static void runAfter(float seconds, Runnable action) {
        UiUtils.addDelayedRunnable(boardGroup, seconds, action);
    }

    private void buildUi() {
        Image moneyBar = WidgetFactory.createNamedImageAtSize("boxCuoc", 20, sceneHeight, Align.topLeft, boardGroup);
        betLabel = WidgetFactory.createDefaultLabel("MỨC CƯỢC: ", Align.left, Color.LIGHT_GRAY, 1f,
                moneyBar.getX(Align.right) - 20, moneyBar.getY(Align.center), Align.right, moneyBar.getWidth() - 70, 0, boardGroup);
        updateBetLabel();

        menuButton = WidgetFactory.createNamedImageAtSize("btMenu", sceneWidth - 20, sceneHeight - 10, Align.topRight, buttonGroup);
        ClickEffects.addPressFeedback(menuButton, GameScreen::openPauseMenu);

        newGameButton = WidgetFactory.createNamedImage("btVanMoi",
                sceneWidth / 2, sceneHeight / 2, Align.center, 252, 119, buttonGroup);
        ClickEffects.addPressFeedback(newGameButton, this::onPlayClicked);

        arrangeButton = WidgetFactory.createNamedImage("btXep",
                sceneWidth, 5, Align.bottomRight, 164, 89, buttonGroup);
        ClickEffects.addPressFeedback(arrangeButton, GameScreen::onArrangeClicked);

        passButton = WidgetFactory.createNamedImageAtSize("btBoLuot",
                sceneWidth / 2 - 230, sceneHeight / 2 - 100, Align.center, buttonGroup);
        ClickEffects.addPressFeedbackNoSound(passButton, GameScreen::onPassClicked);

        fightButton = WidgetFactory.createNamedImageAtSize("btDanh",
                sceneWidth / 2 + 230, passButton.getY(Align.center), Align.center, buttonGroup);
        ClickEffects.addPressFeedbackNoSound(fightButton, GameScreen::onFightClicked);
    }

    private static void openPauseMenu() {
        PauseDialog.show();
    }

    private void onPlayClicked() {
        // Requested before the money check so a video may be ready for a later prompt.
        GameLauncher.adManager.loadAd();

        // Not enough money for the current bet: open bet selection, or offer a video when an ad is ready
        if (!BetScreen.canAfford(BetScreen.betIndex)) {
            // Tier 0 always passes canAfford, so this point is reached only at higher tiers when
            // money is below ten times the bet.
            if (!GameLauncher.adManager.isRewardedVideoReady()) {
                BetScreen.open();

            } else {
                // The prompt's skip action opens bet selection, so both branches can end up there.
                MoneyPrompts.showNotEnough(true);
            }
            return;
        }

        startNewGame();
    }

    private static void onArrangeClicked() {
        PlayerHand.instance.sortHand();
    }

    private static void onPassClicked() {
        if (RoundManager.instance.isMyTurn()) {
            PlayerHand.instance.passTurn();
        }
    }

    private static void onFightClicked() {
        // Taps outside the player's turn are ignored; otherwise the selected cards are submitted
        // before play moves on.
        if (!RoundManager.instance.isMyTurn()) {
            return;
        }
        PlayerHand.instance.submitCards();
        RoundManager.instance.nextTurn();
    }

    public void hideActionButtons() {
        fightButton.setVisible(false);
        passButton.setVisible(false);
        arrangeButton.setVisible(false);
    }

    public void startNewGame() {
        updateBetLabel();
        // The event name carries the bet, for example "NewGame_20000".
        GameLauncher.adManager.logEvent("NewGame_" + BetScreen.getCurrentBet());
        GameController.instance.startGame();
        hideTurnButtons();
        newGameButton.setVisible(false);
    }

    public void setArrangeVisible(boolean visible) {
        arrangeButton.setVisible(visible);
    }

    public void refreshAfterTurn() {
        PlayerHand.instance.resetHand();
        fightButton.setVisible(false);

        // An empty played-cards list means nothing has been played this round yet, so the pass
        // button is hidden.
        boolean firstInRound = RoundData.getInstance().getPlayedCards().size == 0;
        passButton.setVisible(!firstInRound);
    }

    public void hideTurnButtons() {
        fightButton.setVisible(false);
        passButton.setVisible(false);
    }

    public void updateBetLabel() {
        UiUtils.setLabelText(betLabel, "MỨC CƯỢC: " + NumberFormatter.formatShort(BetScreen.getCurrentBet()));
    }

    @Override
    public void hide() {
        // The static groups outlive this instance, so their children and actions are removed here.
        // Without this, the next screen would stack new buttons over the old ones and keep stale
        // timers.
        active = false;
        boardGroup.clearActions();
        boardGroup.clearChildren();
        buttonGroup.clearActions();
        buttonGroup.clearChildren();
        super.hide();
    }
}
