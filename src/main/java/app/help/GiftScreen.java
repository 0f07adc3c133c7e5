/*
 * Popup that lays out the seven daily boxes across the panel: boxes before today's index are
 * marked done, today's takes a tap only while GiftManager reports a gift due, and the rest are
 * dimmed. Below them, a label and button for the hourly gift are refreshed every frame from
 * HourlyGift. Each claim plays a sound, credits through the gift class, and updates the main
 * menu's gift indicator. The constructor is private, so open is the way in.
 */
package app.help;

import app.data.GiftManager;
import app.menu.MainMenuScreen;
import app.menu.MenuPopup;
import app.menu.ShopScreen;

import calmeVo.GAudio;

import support.PreloadList;

import ui.ClickEffects;
import ui.NumberFormatter;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Gift screen: the seven daily-login boxes (today's box opens with a tap) and the hourly gift,
 * with the time left to the next one.
 */
public class GiftScreen extends MenuPopup {
    private Label hourLabel;
    private Group hourButton;

    private GiftScreen() {
        super("QUÀ TẶNG");
        int day = GiftManager.getDay();
        // The panel width less a 30 margin each side, split in seven; box i is centred in its
        // slot, so with a 760 panel the step is 100 and box 0 sits 80 from the left edge.
        float step = (panel.getWidth() - 60) / 7;
        for (int i = 0; i < 7; i++) {
            var box = new ShopScreen.GiftBox(i, PreloadList.bonusDailyLogin[i], "NGÀY " + (i + 1),
                    panel.getX(Align.left) + 30 + step * (i + 0.5f), panel.getY(Align.center) + 50, content);
            box.setScale(0.8f);
            // The day index counts boxes already claimed, so every earlier box shows done.
            if (i < day) {
                box.doneIcon.setVisible(true);
            } else if (i == day && GiftManager.isGiftAvailable()) {
                ClickEffects.addPressFeedbackNoScale(box, () -> claimDaily(box));
            } else {
                box.setAlpha(0.5f);
            }
        }

        hourLabel = WidgetFactory.createTextLabel(" ", Color.WHITE, 1.1f, panel.getX(Align.center),
                panel.getY(Align.bottom) + 150, Align.center, panel.getWidth() - 70, 60, content);
        hourButton = WidgetFactory.createButton("NHẬN " + NumberFormatter.formatShort(PreloadList.bonusGiftHour), "btOrange",
                sceneWidth / 2, panel.getY(Align.bottom) + 40, Align.bottom, 1.1f, 1.1f, content, this::claimHourly);
        // Checked every frame, so the button appears when the gift hour comes while the screen is open.
        hourLabel.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                refreshHourly();
                // Returning false keeps the action on the label, so the refresh runs every frame
                // for as long as the label is in the stage.
                return false;
            }
        });
        refreshHourly();

        // The opening sound plays only when at least one gift is waiting.
        if (GiftManager.isGiftAvailable() || HourlyGift.hasPendingGift()) {
            GAudio.playDailyGift();
        }
    }

    public static void open() {
        new GiftScreen();
    }

    private void refreshHourly() {
        boolean due = HourlyGift.hasPendingGift();
        hourButton.setVisible(due);
        hourLabel.setText(due ? "QUÀ THEO GIỜ ĐÃ ĐẾN!" : "QUÀ THEO GIỜ SAU " + HourlyGift.timeToNext());
    }

    private void claimDaily(ShopScreen.GiftBox box) {
        // The tap handler stays on the box after a claim, so a second tap returns here without
        // sound or credit.
        if (!GiftManager.isGiftAvailable()) return;
        GAudio.playOpenGift();
        GiftManager.claim();
        box.doneIcon.setVisible(true);
        refreshRing();
    }

    private void claimHourly() {
        GAudio.playOpenGift();
        HourlyGift.claim();
        refreshHourly();
        refreshRing();
    }

    private static void refreshRing() {
        // The menu's gift indicator stays on while either the daily or the hourly gift is still
        // due.
        MainMenuScreen.setGiftVisible(GiftManager.isGiftAvailable() || HourlyGift.hasPendingGift());
    }
}
