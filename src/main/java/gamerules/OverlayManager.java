/*
 * Routes the back action to the topmost actor on the UI layer. The action comes from the escape or
 * back key through handleBack, or from clicks on actors registered with addBackHandler. The top
 * overlay decides the outcome: the main menu asks to exit, the game screen pauses, a fixed set of
 * panels and dialogs ignore the action, and any other overlay is hidden. Both paths run the work
 * through UiUtils.runSafely.
 */
package gamerules;

import ui.ClickEffects;
import ui.UiUtils;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

import calmeVo.Scene;
import calmeVo.Overlay;

import app.screen.AdRewardDialog;
import app.screen.BetScreen;
import app.screen.BigWinDialog;
import app.screen.ChoiceDialog;
import app.screen.GameScreen;
import app.screen.MoneyPrompts;
import app.screen.PauseDialog;
import app.screen.RateDialog;
import app.screen.ScreenTypes;

import com.badlogic.gdx.Gdx;

import app.menu.ExitConfirmDialog;
import app.menu.MainMenuScreen;
import app.menu.MenuPopup;

import app.help.GiftScreen;

public class OverlayManager {
    public static void handleBack() {
        // Desktop uses ESCAPE and mobile uses BACK; acts once on the frame that key is pressed.
        int key = UiUtils.isDesktop() ? Keys.ESCAPE : Keys.BACK;
        if (Gdx.input.isKeyJustPressed(key)) dismissTop(false);
    }

    private static void dismissTopDefault() {
        dismissTop(true);
    }

    private static void dismissTop(final boolean excludeBet) {
        UiUtils.runSafely(() -> dismissTopUi(excludeBet));
    }

    private static void dismissTopUi(boolean excludeBet) {
        // An empty UI layer means there is nothing to dismiss. Otherwise peek returns the last
        // child, which scene2d draws on top.
        if (Scene.getLayer(Scene.Layer.ui).getChildren().size == 0) return;
        // Assumes every UI layer child is an Overlay. Any other actor throws
        // ClassCastException.
        Overlay top = (Overlay) Scene.getLayer(Scene.Layer.ui).getChildren().peek();
        // Only click-driven calls skip a bet screen. When the action comes from the key, a bet
        // screen goes on to the checks below and is hidden unless a later type matches it.
        if (excludeBet && top instanceof BetScreen) return;
        if (top instanceof MainMenuScreen) {
            ExitConfirmDialog.show();
        } else if (top instanceof GameScreen) {
            PauseDialog.show();
        } else if (top instanceof ScreenTypes.PrimaryPanel) {
            return;
        } else if (top instanceof ScreenTypes.SecondaryPanel) {
            return;
        } else if (top instanceof ChoiceDialog) {
            return;
        } else if (top instanceof MenuPopup) {
            return;
        } else if (top instanceof GiftScreen) {
            return;
        } else if (top instanceof RateDialog) {
            return;
        } else if (top instanceof BigWinDialog) {
            return;
        } else if (top instanceof AdRewardDialog) {
            return;
        } else if (top instanceof MoneyPrompts.DonateVideoDialog) {
            return;
        } else if (top instanceof MoneyPrompts.FreeMoneyDialog) {
            return;
        } else {
            top.hide();
        }
    }

    public static void addBackHandler(Actor a) {
        ClickEffects.onClick(a, () -> dismissTopDefault());
    }
}
