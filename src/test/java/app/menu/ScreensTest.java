/*
 * Drives the menu screens, dialogs and a played round on the headless game, and reads the outcome
 * through the UI layer, the player's profile and the stored prefs. One game serves every test.
 * Before each test a fresh Platform replaces the ad manager and the UI layer is cleared to a new
 * main menu; after each, the table is closed and the money reset. The helpers find actors
 * depth-first by class, atlas region name or label text, and click by calling the nearest
 * ClickListener up the parent chain, so no hit test or input event runs. Game time moves only
 * through HeadlessGame.pump, which also runs posted work.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.ads.GameLauncher;
import app.cardgame.GameResumer;
import app.character.CharacterActor;
import app.data.GiftManager;
import app.game.table.HeadlessGame;
import app.game.table.RoundManager;
import app.help.GiftScreen;
import app.player.CardDeck;
import app.player.PlayerHand;
import app.player.PlayerSeat;
import app.profile.PlayerProfile;
import app.screen.BetScreen;
import app.screen.BigWinDialog;
import app.screen.ChoiceDialog;
import app.screen.ContinueDialog;
import app.screen.GameScreen;
import app.screen.MoneyPrompts;
import app.screen.PauseDialog;
import app.screen.RateDialog;
import app.screen.ScreenTypes;
import calmeVo.Overlay;
import calmeVo.Scene;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import desktop.DesktopAdConfig;
import gameLogic.Model2.RoundData;
import gameLogic.controller.GameController;
import gamerules.OverlayManager;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import support.PreloadList;
import support.RemoteImage;
import ui.Fonts;
import ui.GamePrefs;
import ui.NumberFormatter;
import ui.UiUtils;

/** The screens and dialogs as the menu and the table open them, on the headless game; a click runs the control's own listener. */
public class ScreensTest {

    /** The desktop platform, with the video's readiness set by the test and the pages it is asked to open kept. */
    static class Platform extends DesktopAdConfig {
        /**
         * Read by isRewardedVideoReady; false makes every video offer take its no-video path.
         */
        boolean video = true;
        /**
         * The last package the game asked to open, or "rating" once showRateDialog was called.
         */
        String opened;
        /**
         * Set by openRatePage, which the rate dialog's button reaches.
         */
        boolean rated;

        @Override
        public boolean isRewardedVideoReady() {
            return video;
        }

        @Override
        public void openPackage(String packageName) {
            opened = packageName;
        }

        @Override
        public void openRatePage() {
            rated = true;
        }

        @Override
        public void showRateDialog() {
            opened = "rating";
        }
    }

    /**
     * Replaced by menu() before each test; tests set its fields to steer what the next click does.
     */
    private static Platform platform;

    @BeforeClass
    public static void start() {
        // start returns at once when a GameController already exists, so every test shares one
        // game and its prefs.
        HeadlessGame.start();
    }

    /** Each test starts on a fresh main menu. */
    @Before
    public void menu() {
        // A new Platform starts with video true and opened null.
        GameLauncher.adManager = platform = new Platform();
        // The table is hidden before the layer is cleared, so GameScreen.active is false again
        // when the menu opens.
        if (GameScreen.active) GameScreen.instance.hide();
        Scene.getLayer(Scene.Layer.ui).clearChildren();
        MainMenuScreen.open();
    }

    /** Leaves no table open and the player's money as a new player has it, for the tests that follow. */
    @After
    public void leave() {
        if (GameScreen.active) GameScreen.instance.hide();
        // Back to the configured default, so later tests start from the same sum.
        PlayerProfile.setMoney(PreloadList.moneyDefault);
    }

    private static Group top() {
        // The last child of the UI layer is drawn on top, which is the overlay opened most
        // recently.
        return (Group) Scene.getLayer(Scene.Layer.ui).getChildren().peek();
    }

    /**
     * Searches depth-first in child order, testing a parent before its children; the first match
     * wins, and null means none matched.
     */
    private static Actor find(Group in, Predicate<Actor> match) {
        for (Actor a : in.getChildren()) {
            if (match.test(a)) return a;
            Actor found = a instanceof Group ? find((Group) a, match) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** The image that shows the named atlas region. */
    private static Actor region(Group in, String name) {
        // Matches only Images whose drawable holds an AtlasRegion with that name; regions from
        // anywhere else never match.
        return find(in, a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof AtlasRegion
                && ((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name.equals(name));
    }

    private static Label text(Group in, String text) {
        // Compares the whole raw text, so any markup in the label must match too.
        return (Label) find(in, a -> a instanceof Label && ((Label) a).getText().toString().equals(text));
    }

    private static ClickListener listener(Actor actor) {
        // Walks up from the actor, so an icon inside a button finds the button's listener; null
        // when no ancestor has one.
        for (Actor a = actor; a != null; a = a.getParent()) {
            for (EventListener l : a.getListeners()) {
                if (l instanceof ClickListener) return (ClickListener) l;
            }
        }
        return null;
    }

    /** Clicks the actor, or the control it is part of. */
    private static void click(Actor actor) {
        // Calls clicked directly with a blank event at 0,0, skipping touch down, the hit test and
        // any disabled check.
        listener(actor).clicked(new InputEvent(), 0, 0);
    }

    /** Clicks the control that carries the label. */
    private static void press(Group in, String label) {
        // Only a label that has a click listener on itself or an ancestor counts, so a title with
        // the same text is skipped.
        click(find(in, a -> a instanceof Label && ((Label) a).getText().toString().equals(label) && listener(a) != null));
    }

    /** Lets game time pass until done, running what the game posts meanwhile. */
    private static void waitFor(BooleanSupplier done) {
        // At most 100 rounds of 0.1 game seconds, about ten game seconds, before the test fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 100);
            HeadlessGame.pump(0.1f);
        }
    }

    private static long money() {
        return PlayerProfile.getMoney();
    }

    private static void back() {
        Input input = Gdx.input;
        Gdx.input = new MockInput() {
            @Override
            public boolean isKeyJustPressed(int key) {
                return true;
            }
        };
        OverlayManager.handleBack();
        Gdx.input = input;
    }

    @Test
    public void menuShowsThePlayerAndOpensEachScreen() {
        MainMenuScreen menu = MainMenuScreen.instance;
        // The menu shows the money grouped with dots, as 1234567 gives "1.234.567".
        assertEquals(NumberFormatter.formatGrouped(money()), menu.moneyLabel.getText().toString());
        assertEquals(PlayerProfile.playerName, menu.nameLabel.getText().toString());
        assertNotNull(find(menu, a -> a instanceof LeaderboardPanel));
        // the top 100 is kept for the next launch with the money it was made for
        assertTrue(GamePrefs.getLong("moneyMainTop100", -1) > 0);
        assertNotNull(find(menu, a -> a instanceof CharacterActor));
        // Each button's region opens its own screen on top; hiding it and pumping a second lets
        // the hide finish before the next click.
        String[] buttons = {"btSetting", "btShop", "btLuckySpin", "btGift", "btGuide", "btMoreGame"};
        Class<?>[] screens = {SettingsScreen.class, ShopScreen.class, SpinWheelScreen.class, GiftScreen.class, GuideScreen.class,
                MoreGameScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            click(region(menu, buttons[i]));
            assertTrue(buttons[i], screens[i].isInstance(top()));
            ((Overlay) top()).hide();
            HeadlessGame.pump(1);
        }
        click(region(menu, "btRate"));
        // Rate goes to showRateDialog, which this Platform records as "rating".
        assertEquals("rating", platform.opened);
        click(menu.avatarImage);
        // The avatar image opens the profile.
        assertTrue(top() instanceof ProfileScreen);
    }

    @Test
    public void theTop100IsMadeAgainWhenTheMoneyHasGrown() {
        // Money inside the list's range (100M to 1B) also counts a refresh.
        int refreshes = GamePrefs.getInt("countRefresh", 0);
        PlayerProfile.setMoney(500_000_000L);
        MainMenuScreen.open();
        assertEquals(500_000_000L, GamePrefs.getLong("moneyMainTop100", -1));
        // countRefresh wraps at 10, so it reads (old + 1) mod 10.
        assertEquals((refreshes + 1) % 10, GamePrefs.getInt("countRefresh", 0));
    }

    @Test
    public void profileOpensOnFirstRunAndKeepsWhatOkSaves() {
        GamePrefs.putBoolean("isRegister", true);
        // With isRegister set, showIfFirstRun opens the profile.
        ProfileScreen.showIfFirstRun();
        Group profile = top();
        assertTrue(profile instanceof ProfileScreen);
        ProfileScreen.showIfFirstRun();
        // A second call while the profile is open puts nothing new on top.
        assertTrue(profile == top());

        Input input = Gdx.input;
        String[] typed = {"Tí:Nị"};
        // getTextInput answers at once with typed[0], which later steps change, so each edit types
        // the current value.
        Gdx.input = new MockInput() {
            @Override
            public void getTextInput(Input.TextInputListener listener, String title, String text, String hint) {
                listener.input(typed[0]);
            }
        };
        click(region(profile, "btEdit"));
        // The typed name reaches the label through posted work, hence the wait.
        waitFor(() -> text(profile, "Tí:Nị") != null);
        click(region(profile, "ava_3"));
        press(profile, "OK");
        // The saved name drops the colon and keeps the other characters, in the profile, the prefs
        // and the menu label.
        assertEquals("TíNị", PlayerProfile.playerName);
        assertEquals("TíNị", GamePrefs.getString("namePlayerMain", ""));
        assertEquals("ava_3", GamePrefs.getString("nameAvatar", ""));
        assertEquals("TíNị", MainMenuScreen.instance.nameLabel.getText().toString());

        // closed with its corner button: nothing changes
        ProfileScreen.show();
        Group again = top();
        typed[0] = "Khác";
        click(region(again, "btEdit"));
        waitFor(() -> text(again, "Khác") != null);
        click(region(again, "ava_5"));
        // btX closes without saving, so the name and avatar keep the values saved with OK.
        click(region(again, "btX"));
        assertEquals("TíNị", PlayerProfile.playerName);
        assertEquals("ava_3", PlayerProfile.avatar);

        // an empty name is kept as typed
        ProfileScreen.show();
        Group empty = top();
        typed[0] = "";
        click(region(empty, "btEdit"));
        waitFor(() -> text(empty, "") != null);
        press(empty, "OK");
        // The "?" default shows that the key was written, with an empty value.
        assertEquals("", GamePrefs.getString("namePlayerMain", "?"));
        Gdx.input = input;
    }

    @Test
    public void settingsKeepSoundAndCardBack() {
        SettingsScreen.show();
        Group settings = top();
        boolean muted = GamePrefs.getBoolean("sound", false);
        // When sound is true the btUnActive image is clicked, otherwise btActive; each click
        // inverts the pref and shows the other image, and two clicks restore it.
        click(region(settings, muted ? "btUnActive" : "btActive"));
        assertEquals(!muted, GamePrefs.getBoolean("sound", false));
        assertNotNull(region(settings, muted ? "btActive" : "btUnActive"));
        click(region(settings, muted ? "btActive" : "btUnActive"));
        assertEquals(muted, GamePrefs.getBoolean("sound", false));

        click(region(settings, "back_2"));
        // Choosing back_2 stores index 2 and selects it; the table test later looks for the card
        // back with this index.
        assertEquals(2, GamePrefs.getInt("back", 0));
        assertEquals(2, SettingsScreen.selectedIndex);
    }

    @Test
    public void guideTextScrolls() {
        GuideScreen.show();
        ScrollPane pane = (ScrollPane) find(top(), a -> a instanceof ScrollPane);
        // layout sizes the content now, so getMaxY is known before any frame is drawn.
        pane.layout();
        assertTrue(pane.getMaxY() > 0);
        pane.setScrollY(pane.getMaxY());
        HeadlessGame.pump(2);
        // Two game seconds let the visual scroll catch up with the target, to within 1 unit.
        assertEquals(pane.getMaxY(), pane.getVisualScrollY(), 1);
    }

    @Test
    public void moreGamesListsTheDefaultGamesAndOpensOne() {
        MoreGameScreen.show();
        Group more = top();
        waitFor(() -> {
            Table page = (Table) find(more, a -> a instanceof Table);
            // The page fills in through posted work; the default game list gives 8 cells.
            return page != null && page.getCells().size == 8;
        });
        click(find((Table) find(more, a -> a instanceof Table), a -> a instanceof Image));
        // Clicking a game's image asks the platform to open its package.
        assertTrue(platform.opened != null && !platform.opened.isEmpty());
    }

    @Test
    public void aGameIconDownloadedKeepsNoPaddedCopy() throws Exception {
        // An icon as a game cell loads it, here a 3x2 PNG from a server on this machine.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        new PixmapIO.PNG().write(png, new Pixmap(3, 2, Pixmap.Format.RGBA8888));
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, png.size());
            x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        server.start();
        try {
            TextureRegion icon = new RemoteImage("http://localhost:" + server.getAddress().getPort() + "/icon.png", 180, 180).drawable.getRegion();
            // Up to 200 rounds of 20 ms real time plus a pump, for the download to finish and the
            // posted work to swap in the 3-pixel-wide region.
            for (int i = 0; icon.getRegionWidth() != 3; i++) {
                assertTrue("timed out", i < 200);
                Thread.sleep(20);
                HeadlessGame.pump(0.1f);
            }
            // The pixmap behind the uploaded texture is already disposed, so no copy is kept.
            assertTrue(((PixmapTextureData) icon.getTexture().getTextureData()).consumePixmap().isDisposed());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aWrappedMessageShrinksByTenthsOfItsScaleUntilItFits() {
        String text = "Bạn không đủ tiền để chơi mức cược này, hãy chọn mức cược nhỏ hơn hoặc nhận thêm tiền";
        Label label = new Label(text, new Label.LabelStyle(Fonts.defaultFont, Color.WHITE));
        label.setWrap(true);
        label.setSize(200, 0);
        label.setFontScale(0.8f);
        // The height is fixed at what the text needs at scale 0.8, then the scale goes back to 1,
        // so setWrappedLabelText has to step down 1.0, 0.9, 0.8 before it fits.
        label.setHeight(label.getPrefHeight());
        label.setFontScale(1);
        UiUtils.setWrappedLabelText(label, text);
        assertEquals(0.8f, label.getFontScaleX(), 1e-4);
    }

    @Test
    public void shopVideoCreditsTheBonus() {
        ShopScreen.open();
        Group shop = top();
        long before = money();
        click(region(shop, "boxGiftDay"));
        // With a video ready, the gift box credits bonusShop and opens the reward screen on top.
        assertEquals(before + PreloadList.bonusShop, money());
        assertTrue(top() instanceof ScreenTypes.RewardScreen);

        platform.video = false;
        click(region(shop, "boxGiftDay"));
        // Without a video the same click shows a notice on the shop and credits nothing.
        assertNotNull(text(shop, "Không có video"));
        assertEquals(before + PreloadList.bonusShop, money());
    }

    @Test
    public void luckySpinRefillsDailySpendsOneAndCreditsItsSector() {
        int spins = PreloadList.spinCount;
        PreloadList.spinCount = 2;
        // A last spin reward time of 0 makes the daily refill due, so getSpinCount gives the
        // configured 2.
        GamePrefs.putLong("LAST_LOGIN_REWARD_SPIN", 0);
        assertEquals(2, SpinWheelScreen.getSpinCount());

        platform.video = false;
        SpinWheelScreen.show();
        Group wheel = top();
        long before = money();
        click(region(wheel, "btSpin"));
        // Seven game seconds cover the spin; the sector index is then stored under KET_QUA_QUAY
        // and indexes bonusLuckySpin.
        HeadlessGame.pump(7);
        int prize = PreloadList.bonusLuckySpin[GamePrefs.getInt("KET_QUA_QUAY", -1)];
        assertEquals(before + prize, money());
        assertEquals(1, SpinWheelScreen.getSpinCount());

        // the video doubles the prize
        platform.video = true;
        click(region(wheel, "btSpin"));
        HeadlessGame.pump(7);
        prize = PreloadList.bonusLuckySpin[GamePrefs.getInt("KET_QUA_QUAY", -1)];
        assertTrue(top() instanceof ChoiceDialog);
        before = money();
        // With a video ready, a choice offers twice the prize, labelled with its short form, as 2
        // × 250000 gives "500K".
        press(top(), "NHẬN " + NumberFormatter.formatShort(prize * 2));
        assertEquals(before + prize * 2, money());
        assertEquals(0, SpinWheelScreen.getSpinCount());

        // with none left a video gives one more
        click(region(wheel, "btSpin"));
        // At zero spins the button offers a video for one more spin, which is used at once: the
        // count is 0 again and the prize choice shows.
        press(top(), "NHẬN 1 LƯỢT QUAY");
        HeadlessGame.pump(7);
        assertTrue(top() instanceof ChoiceDialog);
        assertEquals(0, SpinWheelScreen.getSpinCount());
        // PreloadList is static and outlives the test, so the spin count is put back.
        PreloadList.spinCount = spins;
    }

    @Test
    public void giftsAreCreditedOnceWhenDueAndRingTheButton() {
        int[] hours = PreloadList.hourGifts;
        // One gift hour at 0, no stored last login and GIFT_HOUR_TIME -1 make both the daily and
        // the hourly gift due.
        PreloadList.hourGifts = new int[]{0};
        GamePrefs.putInt("DayMonthYear_LastLogin", 0);
        GamePrefs.putLong("GIFT_HOUR_TIME", -1);
        // Reopening the menu works out the gift button's ring from these values.
        menu();
        Actor ring = ringOf("btGift");
        assertTrue(ring.isVisible());

        GiftScreen.open();
        Group gift = top();
        int day = GiftManager.getDay();
        long before = money();
        // Icons are numbered from 1 and the bonus array from 0; the second click credits nothing
        // more.
        click(region(gift, "iconDaily_" + (day + 1)));
        click(region(gift, "iconDaily_" + (day + 1)));
        assertEquals(before + PreloadList.bonusDailyLogin[day], money());

        Label claim = text(gift, "NHẬN " + NumberFormatter.formatShort(PreloadList.bonusGiftHour));
        click(claim);
        click(claim);
        assertEquals(before + PreloadList.bonusDailyLogin[day] + PreloadList.bonusGiftHour, money());
        // With both gifts taken, the ring on the gift button hides.
        assertFalse(ring.isVisible());
        PreloadList.hourGifts = hours;
    }

    /** The ring of a menu button: the "circle" image added right after it. */
    private static Actor ringOf(String button) {
        Actor b = region(MainMenuScreen.instance, button);
        // The ring is taken to be the button's next sibling in their parent.
        return b.getParent().getChildren().get(b.getParent().getChildren().indexOf(b, true) + 1);
    }

    @Test
    public void betWarnsBeyondTheMoneyAndConfirmDealsTheTable() {
        PlayerProfile.setMoney(150_000);
        BetScreen.betIndex = 0;
        BetScreen.open();
        Group bet = top();
        click(region(bet, "money1"));
        // With 150000 the second tier (money1) is allowed and betIndex becomes 1.
        assertEquals(1, BetScreen.betIndex);
        click(region(bet, "money2"));
        // The third tier is beyond the money, so the index stays at 1.
        assertEquals(1, BetScreen.betIndex);
        Label warning = (Label) find(bet, a -> a instanceof Label && a.isVisible()
                && ((Label) a).getText().toString().contains("MỨC CƯỢC"));
        // Colour markup tags in square brackets are stripped before checking the needed bet, which
        // is grouped with dots.
        assertTrue(warning.getText().toString().replaceAll("\\[[A-Z]*\\]", "").endsWith("MỨC CƯỢC 20.000"));
        // The refusal also puts a video offer for money on top.
        assertTrue(top() instanceof MoneyPrompts.DonateVideoDialog);

        click(region(bet, "btVanMoi"));
        assertTrue(GameScreen.active);
        HeadlessGame.pump(5);
        // After the deal the player's hand holds 13 cards.
        assertEquals(13, PlayerHand.instance.cards.size());
        while (!GameController.instance.isPlaying()) { // a deal won at once (tới trắng) shows every hand
            BetScreen.open();
            click(region(top(), "btVanMoi"));
            HeadlessGame.pump(5);
        }
        // the card back chosen in the settings
        assertNotNull(region(GameScreen.boardGroup, "back_" + SettingsScreen.selectedIndex));

        GameScreen.instance.hide();
        // Writing the pref directly puts the money below the bet, so starting shows the video
        // offer instead of a table.
        GamePrefs.putLong("money", 5_000);
        BetScreen.open();
        click(region(top(), "btVanMoi"));
        assertTrue(top() instanceof MoneyPrompts.DonateVideoDialog);
    }

    @Test
    public void pauseLeavesOrGoesOnAndContinueResumesOrPays() {
        PlayerProfile.setMoney(1_000_000);
        PlayerSeat[] seats = RoundManager.instance.players;
        PlayerHand hand = PlayerHand.instance;
        String played;
        do { // a round that ends first (a deal won at once, tới trắng, or seat 0 burned) is dealt again, what it prompts closed
            HeadlessGame.pump(1.5f);
            while (GameScreen.active && !(top() instanceof GameScreen)) {
                ((Overlay) top()).hide();
                HeadlessGame.pump(1);
            }
            BetScreen.open();
            click(region(top(), "btVanMoi"));
            HeadlessGame.pump(1.3f);
            waitFor(() -> RoundManager.instance.busy); // the cards are dealt and take taps
            played = null;
            // seat 0 plays the first card that a tap makes playable until it has played, then passes, and leaves on its pass
            for (int i = 0; GameController.instance.isPlaying()
                    && (played == null || RoundData.getInstance().getPlayerState(0) != RoundData.PlayerState.SKIPED); i++) {
                // Caps the loop at 3000 steps of 0.1 game seconds.
                assertTrue(i < 3000);
                if (RoundManager.instance.currentTurn == 0 && hand.turnIcon.isVisible()) {
                    // Without a pass button seat 0 leads and must play; otherwise it plays only if
                    // it has not played yet.
                    boolean leading = !GameScreen.instance.passButton.isVisible();
                    if (played == null || leading) for (String card : new ArrayList<>(hand.cards)) {
                        // Each card is tapped to select it and, if no play is offered, tapped
                        // again to deselect it.
                        click(CardDeck.getCard(card));
                        if (GameScreen.instance.fightButton.isVisible()) { // a tap may pick a play without that card
                            List<String> held = new ArrayList<>(hand.cards);
                            click(GameScreen.instance.fightButton);
                            // The card missing from the hand after the fight button is recorded as
                            // the one played.
                            held.removeAll(hand.cards);
                            played = held.get(0);
                            break;
                        }
                        click(CardDeck.getCard(card));
                    }
                    // If no play was made on this turn, seat 0 passes.
                    if (hand.turnIcon.isVisible()) click(GameScreen.instance.passButton);
                }
                HeadlessGame.pump(0.1f);
            }
        } while (!GameController.instance.isPlaying());
        back();
        // Back during a round opens the pause dialog.
        assertTrue(top() instanceof PauseDialog);
        press(top(), "TIẾP TỤC");
        assertTrue(GameScreen.active);
        List<Set<String>> left = new ArrayList<>();
        // Snapshots each seat's cards to compare them after the resume.
        for (PlayerSeat seat : seats) left.add(new HashSet<>(seat.cards));
        back();
        press(top(), "MENU");
        assertFalse(GameScreen.active);
        // Leaving to the menu mid-round saves the game.
        assertTrue(GameResumer.hasSavedGame());

        // a new round pays four bets; continuing resumes the saved table and its bet, though another bet was picked
        click(region(MainMenuScreen.instance, "btStart"));
        assertTrue(top() instanceof ContinueDialog);
        long before = money();
        long bet = BetScreen.getCurrentBet();
        press(top(), "VÁN MỚI");
        // Starting a new round instead charges four times the current bet.
        assertEquals(before - 4L * bet, money());
        assertTrue(top() instanceof BetScreen);
        // Picks the other bet tier and closes the screen; the resumed game must still use the
        // saved bet.
        click(region(top(), "money" + (BetScreen.betIndex == 0 ? 1 : 0)));
        ((Overlay) top()).hide();
        click(region(MainMenuScreen.instance, "btStart"));
        press(top(), "TIẾP TỤC");
        assertTrue(GameScreen.active);
        // the table as it was left: seat 0's played card stays out, each bot shows its count
        assertFalse(seats[0].cards.contains(played));
        // Seat by seat, the resumed hands equal the snapshots.
        for (int i = 0; i < 4; i++) assertEquals(left.get(i), new HashSet<>(seats[i].cards));
        for (int i = 1; i < 4; i++) assertEquals(left.get(i).size() + "", seats[i].countLabel.getText().toString());
        assertEquals(bet, BetScreen.getCurrentBet());
        assertTrue(hand.passIcon.isVisible());
        // The resume puts seat 1's avatar and count label back on the stage.
        assertTrue(seats[1].avatarGroup.getStage() != null && seats[1].countLabel.getStage() != null);

        // back on the menu asks to quit, and yes quits
        GameScreen.instance.hide();
        menu();
        back();
        assertTrue(top() instanceof ExitConfirmDialog);
        Application app = Gdx.app;
        boolean[] quit = {false};
        // The proxy forwards every Application call except exit, which only records that it was
        // asked, so the test process keeps running.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class[]{Application.class},
                (p, m, a) -> {
                    if (!m.getName().equals("exit")) return m.invoke(app, a);
                    quit[0] = true;
                    return null;
                });
        press(top(), "CÓ");
        // The real app is restored before the assert, so a failure cannot leave the proxy in
        // place.
        Gdx.app = app;
        assertTrue(quit[0]);
    }

    @Test
    public void moneyPromptsBigWinAndRateCreditWhatTheySay() {
        GamePrefs.putLong("money", 5_000);
        platform.video = false;
        MoneyPrompts.showOutOfMoney();
        assertTrue(top() instanceof MoneyPrompts.FreeMoneyDialog);
        press(top(), "OK");
        // Without a video, OK on the free-money dialog grants 500000.
        assertEquals(5_000 + 500_000, money());

        GamePrefs.putLong("money", 5_000);
        platform.video = true;
        MoneyPrompts.showOutOfMoney();
        press(top(), "NHẬN 5M");
        // With a video, the offer reads 5M, the short form of 5000000, and grants that sum.
        assertEquals(5_000 + 5_000_000, money());

        long before = money();
        BigWinDialog.show(1000);
        // A big win of 1000 offers double, shown as 2K.
        press(top(), "NHẬN 2K");
        assertEquals(before + 2000, money());

        GameScreen.open();
        boolean due = false;
        // tryShow is called up to ten times, until it reports the dialog as due.
        for (int i = 0; i < 10 && !due; i++) due = RateDialog.tryShow();
        assertTrue(due);
        HeadlessGame.pump(3);
        // The dialog is on top only after the pump has run the game's pending work.
        assertTrue(top() instanceof RateDialog);
        press(top(), "ĐÁNH GIÁ");
        assertTrue(platform.rated);
        assertFalse(RateDialog.tryShow());
        // After rating, tryShow reports false and canShowRate is stored as false.
        assertFalse(GamePrefs.getBoolean("canShowRate", true));
    }
}
