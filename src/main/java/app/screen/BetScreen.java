/*
 * Lets the player pick one of six bet tiers and start a game with it. The tier lives in static
 * fields. betIndex is the confirmed tier, saved under "index_bet". savedBetIndex is the last tier
 * the player tried, even one they cannot afford, and canAfford and getSavedBet use it for the
 * warning text and the money prompt. A tier needs ten times its amount in money, except tier 0,
 * which is always allowed. Building the screen first moves betIndex down to an affordable tier,
 * then shows the highlight only behind that tier's chip.
 */
package app.screen;

import calmeVo.Overlay;

import support.PreloadList;

import app.ads.GameLauncher;

import app.game.table.RoundManager;

import app.menu.MainMenuScreen;

import app.profile.PlayerProfile;

import ui.ClickEffects;
import ui.Colors;
import ui.Fonts;
import ui.GamePrefs;
import ui.NumberFormatter;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/** Screen for selecting the current bet and warning when money is insufficient. */
public class BetScreen extends Overlay {

    public static BetScreen instance;
    public static int betIndex;
    private static int savedBetIndex;
    public static Image closeButton;
    public static int playerCount;
    /**
     * Tier amounts from cheapest to dearest; index 0 is the only tier canAfford accepts whatever
     * the money.
     */
    private static int[] betAmounts;

    static {
        playerCount = GamePrefs.getInt("num_Player", 4);
        betIndex = GamePrefs.getInt("index_bet", 0);
        savedBetIndex = betIndex;

        betAmounts = new int[]{5_000, 10_000, 20_000, 50_000, 100_000, 200_000};
    }

    public Image confirmButton;
    private Image selectedChip;
    private Label warningLabel;
    private Label balanceLabel;

    private BetScreen() {
        instance = this;
        buildUi();
    }

    public static void open() {
        new BetScreen().displayAnimated(0.75f);
        GameLauncher.adManager.logEvent("OptionScreen");
    }

    /**
     * When the stored tier is unaffordable, takes the first i whose next tier needs at least the
     * player's money. With 150,000, i = 0 fails (100,000) and i = 1 passes (200,000), giving the
     * 10,000 tier. If no i matches, betIndex stays as it was.
     */
    private static void initBetIndex() {
        if (!canAfford(betIndex)) {
            for (int i = 0; i < betAmounts.length - 1; i++) {
                if (PlayerProfile.getMoney() <= getRequiredMoney(i + 1)) {
                    betIndex = i;
                    break;
                }
            }
        }

        GamePrefs.putInt("index_bet", betIndex);
        savedBetIndex = betIndex;
        // The result is ignored; the call only refreshes the warning label for the tier now saved.
        canAfford(savedBetIndex);
    }

    public static int getCurrentBet() {
        return betAmounts[betIndex];
    }

    /** Selects the tier whose amount is bet, as a resumed table had it; other amounts change nothing. */
    public static void setCurrentBet(long bet) {
        for (int i = 0; i < betAmounts.length; i++) {
            if (betAmounts[i] == bet) {
                betIndex = i;
                GamePrefs.putInt("index_bet", i);
            }
        }
    }

    public static int getSavedBet() {
        return betAmounts[savedBetIndex];
    }

    private static int getRequiredMoney(int betIndex) {
        // Ten times the tier's amount, so the 20,000 tier needs 200,000.
        return betAmounts[betIndex] * 10;
    }

    private void buildUi() {
        closeButton = WidgetFactory.createNamedImageAtSize("btX", sceneWidth - 70, sceneHeight - 65, Align.topRight, content);
        ClickEffects.addPressFeedback(closeButton, this::onCloseClicked);

        warningLabel = WidgetFactory.createLabel(Fonts.uiFont, " ", Align.center, Color.ORANGE, 1,
                sceneWidth / 2, sceneHeight - 60, Align.top, sceneWidth - 10, 40, content);

        Image header = WidgetFactory.createNamedImageAtSize("txtMucCuoc", sceneWidth / 2, warningLabel.getY(Align.bottom), Align.top, content);

        balanceLabel = WidgetFactory.createLabel(Fonts.uiFont, "", Align.center, Color.valueOf("#ffff33"), 1.6f,
                sceneWidth / 2, header.getY(Align.bottom) + 7, Align.top, sceneWidth, 60, content);
        updateBalanceLabel();

        // Must run before the chip loop, because selectChip(…, true) reads betIndex to decide
        // which highlight is visible.
        initBetIndex();

        Table betTable = WidgetFactory.createTable(sceneWidth / 2, balanceLabel.getY(Align.bottom) - 10, Align.top, 500f, 250f, content);

        // Six chips, split into two rows of three by the row break after index 2. Each cell stacks
        // a highlight image under the tappable money icon.
        for (int i = 0; i < 6; i++) {
            Group chipGroup = new Group();
            chipGroup.setSize(150, 130);

            Image chip = WidgetFactory.createNamedImageAtSize("overlay_betMoney", chipGroup.getWidth() / 2,
                    chipGroup.getHeight() / 2, Align.center, chipGroup);
            UiUtils.setScaleUniform(chip, 1.05f);

            Image chipIcon = WidgetFactory.createNamedImageAtSize("money" + i, chip.getX(Align.center), chip.getY(Align.center), Align.center, chipGroup);

            betTable.add(chipGroup);
            if (i == 2) {
                betTable.row();
            }

            selectChip(i, chip, true);
            int chipIndex = i;
            ClickEffects.addPressFeedback(chipIcon, () -> onChipSelected(chipIndex, chip));
        }

        confirmButton = WidgetFactory.createNamedImageAtSize("btVanMoi", sceneWidth / 2, 40, Align.bottom, content);
        ClickEffects.addPressFeedback(confirmButton, this::onConfirmClicked);
    }

    /** Bet is valid when money covers the selected chip or the player is at the first tier. */
    public static boolean canAfford(int betIndex) {
        // The warning names savedBetIndex rather than the argument, so selectChip stores the
        // clicked tier first to make the message describe it.
        boolean canAfford = betIndex == 0 || PlayerProfile.getMoney() >= getRequiredMoney(betIndex);

        if (instance != null) {
            instance.warningLabel.setText(canAfford ? "" :
                    Colors.orange("BẠN CẦN") + Colors.red(" $" + NumberFormatter.formatGrouped(getRequiredMoney(savedBetIndex)))
                            + Colors.orange(" ĐỂ CHƠI MỨC CƯỢC") + Colors.red(" " + NumberFormatter.formatGrouped(betAmounts[savedBetIndex])));
        }

        return canAfford;
    }

    private void onCloseClicked() {
        this.hide();
    }

    private void onChipSelected(int index, Image chip) {
        selectChip(index, chip, false);
        MoneyPrompts.showNotEnough(false);
    }

    private void onConfirmClicked() {
        // Starting needs at least PreloadList.moneyMin whatever the tier; below that, the
        // out-of-money prompt opens instead.
        if (PlayerProfile.getMoney() >= PreloadList.moneyMin) {
            // The order matters. Both overlays close, then the game screen is created so
            // GameScreen.instance exists, then the round state is reset, then the new game starts.
            this.hide();
            MainMenuScreen.instance.hide();
            GameScreen.open();
            RoundManager.instance.resetGame();
            GameScreen.instance.startNewGame();

        } else {
            MoneyPrompts.showOutOfMoney();
        }
    }

    private void selectChip(int index, Image chip, boolean initial) {
        if (initial) {
            chip.setVisible(betIndex == index);
            if (betIndex == index) {
                selectedChip = chip;
            }

        } else {
            // Recorded even when the tier is refused, so the warning and
            // MoneyPrompts.showNotEnough(false) refer to the chip just tapped.
            savedBetIndex = index;
            // An unaffordable tier, or a tap on the chip already selected, leaves the selection
            // and the saved preference unchanged.
            if (!canAfford(index) || selectedChip == chip) {
                return;
            }

            betIndex = index;
            GamePrefs.putInt("index_bet", index);
            selectedChip.setVisible(false);
            selectedChip = chip;
            chip.setVisible(true);
        }
    }

    public static void updateBalanceLabel() {
        // The guards let other screens call this whether or not a bet screen has been built.
        if (instance != null && instance.balanceLabel != null) {
            instance.balanceLabel.setText("TIỀN HIỆN CÓ: $" + NumberFormatter.formatGrouped(PlayerProfile.getMoney()));
        }
    }
}
