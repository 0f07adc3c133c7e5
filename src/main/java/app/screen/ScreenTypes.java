package app.screen;

import app.profile.PlayerProfile;

import calmeVo.GAudio;

import dialog.BaseScreen;

import ui.Fonts;
import ui.NumberFormatter;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/** The reward popup, the table's floating money, the round's win state and the panels back leaves open. */
public class ScreenTypes {

    /** A titled panel that the back key leaves open; only its own buttons close it. */
    public static class PrimaryPanel extends BaseScreen {
        public PrimaryPanel(String title) {
            super(title);
        }
    }

    /** Second panel kind that the back key leaves open. */
    public static class SecondaryPanel extends BaseScreen {
        public SecondaryPanel(String title) {
            super(title);
        }
    }

    /** "You received" popup; with credit set the amount is added to the wallet. */
    public static class RewardScreen extends PrimaryPanel {
        /**
         * Private, so grant is the only way to build it.
         */
        private RewardScreen(int amount) {
            super("NHẬN THƯỞNG");
            WidgetFactory.createTextLabel("BẠN NHẬN ĐƯỢC", Color.WHITE, 1.3f, panel.getX(Align.center),
                    panel.getY(Align.center) + 60, Align.center, panel.getWidth() - 70, 80, content);
            WidgetFactory.createLabel(Fonts.moneyFont, "$" + NumberFormatter.formatGrouped(amount), Align.center, Color.YELLOW,
                    1.5f, panel.getX(Align.center), panel.getY(Align.center) - 30, Align.center, panel.getWidth() - 70, 100, content);
            WidgetFactory.createButton("OK", "btOrange", sceneWidth / 2, panel.getY(Align.bottom) + 40, Align.bottom,
                    1.1f, 1.1f, content, this::hide);
        }

        public static void grant(int amount, boolean credit) {
            // The popup shows even when credit is false; credit only decides whether the wallet
            // changes.
            new RewardScreen(amount);
            if (credit) {
                PlayerProfile.setMoney(PlayerProfile.getMoney() + amount);
                GAudio.playCoin();
            }
        }
    }

    /** Win state of the player's last round: told true on a first place, false on an instant win; no screen shows it. */
    public static class WinState {
        /**
         * Takes the value and keeps nothing.
         */
        public static void setWinState(boolean winState) {
        }
    }

    /** Signed amount that rises over a seat after the delay and fades: green for a gain, red for a loss. */
    public static void showAmount(long amount, int align, float x, float y, float delay) {
        // Only "+" is added here; zero shows as a green "+0".
        Label label = WidgetFactory.createFontLabel(Fonts.moneyFont, (amount >= 0 ? "+" : "") + NumberFormatter.formatGrouped(amount),
                amount >= 0 ? Color.GREEN : Color.RED, 1f, x, y, align, GameScreen.effectLayer);
        // Kept hidden until the delay has passed.
        label.setVisible(false);
        // It rises 80 over 1.5 s, fades during the last 0.5 s and is then removed, so labels do
        // not pile up on the effect layer.
        label.addAction(Actions.sequence(Actions.delay(delay), Actions.visible(true),
                Actions.parallel(Actions.moveBy(0, 80, 1.5f), Actions.sequence(Actions.delay(1f), Actions.fadeOut(0.5f))),
                Actions.removeActor()));
    }
}
