package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cardgame.CardStrings;
import app.cardgame.GameResumer;
import app.cardgame.HandAnalyzer;
import app.cardgame.PlayHistory;
import app.game.table.CardPlayView;
import app.game.table.HeadlessGame;
import app.game.table.RoundManager;
import app.profile.PlayerProfile;
import app.screen.BetScreen;
import app.screen.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import gameLogic.Model2.CardModel;
import gameLogic.Model2.PlayAdvisor;
import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;
import gameLogic.controller.GameController;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.Test;

/** The round on the game's own table, started headless; seat 0 plays through its fight and pass buttons. */
public class RoundTableTest {
    private static PlayerSeat[] seats;

    @BeforeClass
    public static void start() {
        HeadlessGame.start();
        // The four seats are kept once and shared by every test.
        seats = RoundManager.instance.players;
    }

    private static void pumpUntil(BooleanSupplier done, float seconds) {
        // Steps of 0.1 s of game time, and the test fails once the given seconds run out.
        for (float t = 0; !done.getAsBoolean(); t += 0.1f) {
            assertTrue("game time ran out", t < seconds);
            HeadlessGame.pump(0.1f);
        }
    }

    /** A fresh table and a new round, as the bet screen's confirm starts it; returns when every seat holds 13 cards. */
    private static void deal() {
        if (GameScreen.active) GameScreen.instance.hide();
        GameScreen.open();
        RoundManager.instance.resetGame();
        GameScreen.instance.startNewGame();
        // Waits for seat 0's old cards to be cleared first, so the count of 13 cannot be met by
        // the previous hand.
        pumpUntil(() -> seats[0].cards.isEmpty(), 3);
        pumpUntil(() -> Arrays.stream(seats).allMatch(s -> s.cards.size() == 13), 5);
    }

    /** A deal can end at once in an instant win; then this deals again and says so. */
    private static boolean redealIfOver() {
        if (GameController.instance.isPlaying()) return false;
        deal();
        return true;
    }

    /** One step of game time; when the turn waits on seat 0, it plays the advisor's set with the fight button or passes. */
    private static void step() {
        PlayerHand hand = PlayerHand.instance;
        if (RoundManager.instance.currentTurn == 0 && hand.turnIcon.isVisible() && !hand.finished) {
            // Null means the advisor has nothing that beats the table.
            Array<CardModel> play = PlayAdvisor.suggestPlay(0);
            // A trick can end with the turn at seat 0 while another seat led it: seat 0 leads then.
            if (play == null && RoundData.getInstance().getPlayedCards().size == 0) play = PlayAdvisor.chooseLeadPlay(0).getCards();
            if (play == null) {
                assertTrue(GameScreen.instance.passButton.isVisible());
                click(GameScreen.instance.passButton);
            } else {
                // Selects the cards as taps would, then refreshes the fight button.
                hand.playedCards.addAll(RoundRules.cardsToStrings(play));
                hand.updateSubmitState();
                assertTrue(GameScreen.instance.fightButton.isVisible());
                click(GameScreen.instance.fightButton);
            }
        }
        HeadlessGame.pump(0.1f);
    }

    private static void click(Actor button) {
        // Fires every ClickListener on the button, not only the first one.
        for (EventListener l : button.getListeners())
            if (l instanceof ClickListener) ((ClickListener) l).clicked(new InputEvent(), 0, 0);
    }

    private static long bet() {
        return BetScreen.getCurrentBet();
    }

    @Test
    public void dealsAndPlaysARound() {
        deal();
        HashSet<String> all = new HashSet<>();
        for (PlayerSeat s : seats) all.addAll(s.cards);
        // The four hands together hold 52 different cards, so none was dealt twice.
        assertEquals(52, all.size());

        PlayerHand hand = PlayerHand.instance;
        pumpUntil(() -> !redealIfOver() && RoundManager.instance.currentTurn == 0 && hand.turnIcon.isVisible(), 30);
        List<String> before = new ArrayList<>(hand.cards);
        hand.sortHand();
        assertEquals(new HashSet<>(before), new HashSet<>(hand.cards));
        // Two cards of different ranks never make a set, so the fight button stays hidden.
        String low = hand.cards.get(0);
        hand.playedCards.add(low);
        hand.playedCards.add(hand.cards.stream().filter(c -> CardStrings.rankOf(c) != CardStrings.rankOf(low)).findFirst().get());
        hand.updateSubmitState();
        assertFalse(GameScreen.instance.fightButton.isVisible());
        hand.playedCards.clear();

        // The profile money follows seat 0's score, so this is the money before any score counted.
        long money = PlayerProfile.getMoney() - seats[0].totalScore;
        for (int i = 0; GameController.instance.isPlaying(); i++) {
            assertTrue(i < 6000);
            step();
        }
        // Rank money sums to zero, as do the penalties; a seat caught with all 13 cards pays its
        // penalty instead of a rank.
        long total = 0;
        // 4 is the lowest place, so any seat's rank can only lower it.
        int first = 4;
        boolean burnt = false;
        for (PlayerSeat s : seats) {
            total += s.totalScore;
            first = Math.min(first, s.rank);
            burnt |= s.cards.size() == 13;
        }
        if (!burnt) assertEquals(0, total);
        assertEquals(1, first);
        assertEquals(money + seats[0].totalScore, PlayerProfile.getMoney());
    }

    @Test
    public void aPlayAnsweredWhileItStillFliesKeepsItsOwnGroup() {
        // Seat 0 answers a bot's single within the 0.2 s that the bot's card flies to the table.
        deal();
        List<String> seen = new ArrayList<>();
        for (int i = 0; ; i++) {
            assertTrue(i < 20000);
            if (redealIfOver()) seen.clear();
            List<String> last = new ArrayList<>(CardPlayView.lastCards);
            // A new single on the table since the last look, of any rank but 16.
            boolean fresh = last.size() == 1 && CardStrings.rankOf(last.get(0)) != 16 && !last.equals(seen);
            seen = last;
            PlayerHand hand = PlayerHand.instance;
            Array<CardModel> play = fresh && RoundManager.instance.currentTurn == 0 && hand.turnIcon.isVisible() ? PlayAdvisor.suggestPlay(0) : null;
            if (play != null) {
                List<String> mine = RoundRules.cardsToStrings(play);
                hand.playedCards.addAll(mine);
                hand.updateSubmitState();
                click(GameScreen.instance.fightButton);
                HeadlessGame.pump(0.3f);
                // Different parents mean each play went into its own group on the table.
                assertNotEquals(CardDeck.getCard(mine.get(0)).getParent(), CardDeck.getCard(last.get(0)).getParent());
                return;
            }
            step();
        }
    }

    @Test
    public void aHintOverAStraightHoldsEverySelectedCard() {
        HandAnalyzer hints = new HandAnalyzer();
        hints.setHand(Arrays.asList("3h", "4s", "4d", "5d", "9c"), false);
        List<String> top = Arrays.asList("3c", "4c", "5c");
        // No straight holds both 4s; with no card selected the first straight that beats is the hint.
        assertNull(hints.findHint(Arrays.asList("4s", "4d"), top));
        assertEquals(Arrays.asList("3h", "4s", "5d"), hints.findHint(new ArrayList<>(), top));
    }

    @Test
    public void specialHandsSettle() {
        // Tới trắng: all four 2s in seat 2; the instant winner takes 6 bets, the others pay 2.
        deal();
        for (String two : Arrays.asList("2c", "2d", "2h", "2s"))
            for (PlayerSeat s : seats)
                if (s != seats[2] && s.cards.remove(two)) {
                    // Seat 2 gives back a card that is not a 2, so every hand keeps 13 cards.
                    String give = seats[2].cards.stream().filter(c -> !c.startsWith("2")).findFirst().get();
                    seats[2].cards.remove(give);
                    s.cards.add(give);
                    seats[2].cards.add(two);
                }
        pumpUntil(() -> !GameController.instance.isPlaying(), 10);
        // 6 bets to the winner against 2 from each of the three others, which sums to zero.
        for (PlayerSeat s : seats) assertEquals(s.totalScore > 0 ? 6 * bet() : -2 * bet(), s.totalScore);

        // Chặt: seat 2 cuts seat 1's red 2 with four 5s; when the trick comes back to seat 2, seat 1 pays the 2's 2 points.
        RoundData round = RoundData.createInstance();
        round.setTurnId(1);
        long cutter = seats[2].totalScore, cut = seats[1].totalScore;
        RoundRules.playCards(1, RoundRules.parseCards(Arrays.asList("2h")));
        RoundRules.advanceTurn(() -> { });
        RoundRules.playCards(2, RoundRules.parseCards(Arrays.asList("5s", "5c", "5d", "5h")));
        RoundRules.advanceTurn(() -> { });
        // The three others pass, so the trick comes back to seat 2.
        for (int seat : new int[]{3, 0, 1}) {
            RoundRules.skipTurn(seat);
            RoundRules.advanceTurn(() -> { });
        }
        assertEquals(cutter + 2 * bet(), seats[2].totalScore);
        assertEquals(cut - 2 * bet(), seats[1].totalScore);

        // Cháy: when seat 1 finishes first, seat 3 still holding 13 cards with a red 2 pays 4 + 2 bets.
        seats[3].cards = new ArrayList<>(Arrays.asList("3s", "4c", "5d", "6h", "7s", "8c", "9d", "10h", "11s", "12c", "13d", "1h", "2h"));
        seats[1].cards = new ArrayList<>();
        seats[0].cards = new ArrayList<>();
        seats[2].cards = new ArrayList<>(Arrays.asList("5s", "2s", "2d"));
        PlayerSeat.rankCount = 1;
        long winner = seats[1].totalScore, burnt = seats[3].totalScore;
        RoundManager.instance.collectPendingAmount(1);
        assertEquals(winner + 6 * bet(), seats[1].totalScore);
        assertEquals(burnt - 6 * bet(), seats[3].totalScore);

        // Thối: at the end seat 2 still holds a black and a red 2: 1 + 2 bets to seat 0.
        long last = seats[0].totalScore, holder = seats[2].totalScore;
        RoundManager.instance.collectPenalties(0);
        // The 2s and 2d: 1 bet for the black and 2 for the red, 3 in all.
        assertEquals(last + 3 * bet(), seats[0].totalScore);
        assertEquals(holder - 3 * bet(), seats[2].totalScore);
    }

    @Test
    public void botsGetIdentitiesAndABrokeBotIsReplaced() {
        HashSet<String> names = new HashSet<>();
        for (int i = 1; i < 4; i++) {
            assertTrue(seats[i].displayName.startsWith("Guest"));
            assertTrue(seats[i].avatarDrawable != null);
            assertTrue(seats[i].chipStack.amount > 0);
            names.add(seats[i].displayName);
        }
        assertEquals(3, names.size());

        String broke = seats[1].displayName;
        seats[1].chipStack.setAmount(0);
        assertTrue(seats[1].checkOutOfMoney());
        // Four steps of 0.3 s, 1.2 s in all, let the broke bot be replaced.
        for (int i = 0; i < 4; i++) seats[1].avatarGroup.act(0.3f);
        assertNotEquals(broke, seats[1].displayName);
        assertTrue(seats[1].chipStack.amount > 0);
    }

    @Test
    public void aBurnedSeatZeroGetsNoTurnAndTheRoundEndsForTheOthers() {
        // Seat 1 finished first last round, so it leads; seat 0 passes whenever the turn is its own.
        PlayerProfile.setMoney(1_000_000);
        do {
            // Seat 1 finished first last round, so it leads the next one.
            RoundData.createInstance().setWinnerId(1);
            deal();
            HeadlessGame.pump(1.5f);
        } while (!GameController.instance.isPlaying());
        PlayerHand hand = PlayerHand.instance;
        List<String> dealt = new ArrayList<>(hand.cards);
        long money = PlayerProfile.getMoney();
        for (int i = 0; GameController.instance.isPlaying(); i++) {
            assertTrue(i < 6000);
            if (RoundManager.instance.currentTurn == 0 && hand.turnIcon.isVisible()) {
                assertNotEquals("a burned seat 0 got the turn", RoundData.PlayerState.DEAD, RoundData.getInstance().getPlayerState(0));
                assertTrue(GameScreen.instance.passButton.isVisible());
                click(GameScreen.instance.passButton);
            }
            HeadlessGame.pump(0.1f);
        }
        assertEquals(new HashSet<>(dealt), new HashSet<>(hand.cards));
        assertEquals(RoundData.PlayerState.DEAD, RoundData.getInstance().getPlayerState(0));
        assertEquals(1, Arrays.stream(seats).filter(s -> s.rank == 1).count());
        // The burn charge: 4 bets, and 1 more for each black 2 and 2 for each red 2 held.
        long charge = 4 * bet();
        // For example, a hand holding 2s and 2h is charged 4 + 1 + 2 = 7 bets.
        for (String two : dealt) if (two.startsWith("2")) charge += two.endsWith("s") || two.endsWith("c") ? bet() : 2 * bet();
        // At least the burn charge; other penalties can add to it.
        assertTrue(seats[0].totalScore <= -charge);
        assertEquals(money + seats[0].totalScore, PlayerProfile.getMoney());

        // A first finisher who burns all three others ends the round too, with no seat left to take the turn.
        RoundData round = RoundData.createInstance();
        round.setTurnId(1);
        round.setLastPlayedId(1);
        RoundRules.markWinner(1);
        for (int seat : new int[]{0, 2, 3}) RoundRules.markDead(seat);
        boolean[] ended = {false};
        RoundRules.advanceTurn(() -> ended[0] = true);
        assertTrue(ended[0]);
    }

    @Test
    public void replaysARecordedGame() {
        // Seat s is dealt card 4r+s of the recorded deck: these hands, none of them an instant win.
        String[][] hands = {
                {"3c", "3h", "4c", "5c", "6c", "7c", "9c", "10c", "11c", "12c", "1c", "2c", "8d"},
                {"3d", "4d", "4h", "5d", "6d", "7d", "9d", "10d", "11d", "12d", "13d", "1d", "2d"},
                {"4s", "5h", "6h", "7h", "8c", "9h", "10h", "11h", "12h", "13c", "13h", "1h", "2h"},
                {"3s", "5s", "6s", "7s", "8s", "8h", "9s", "10s", "11s", "12s", "13s", "1s", "2s"}};
        StringBuilder deck = new StringBuilder();
        // Cards go to seats in turn, round by round: seat 1's second card, for example, is card
        // 4*1+1 = 5.
        for (int r = 0; r < 13; r++)
            for (int seat = 0; seat < 4; seat++) deck.append(deck.length() > 0 ? "," : "").append('"').append(hands[seat][r]).append('"');
        // The recording: turn 1 plays 3d, turn 2 passes, turn 3 plays 5s, then an entry for turn
        // -1.
        Gdx.files.local("test.txt").writeString("{\"listCard\":[" + deck + "],\"info\":[{\"turn\":1,\"played\":[\"3d\"]},"
                + "{\"turn\":2,\"played\":[]},{\"turn\":3,\"played\":[\"5s\"]},{\"turn\":-1,\"played\":[]}]}", false);
        PlayHistory.replaying = true;
        try {
            deal();
            pumpUntil(() -> !seats[1].cards.contains("3d"), 5);
            assertEquals(Arrays.asList("3d"), CardPlayView.lastCards);
            assertTrue(seats[3].cards.contains("5s"));
            // Seat 0's hand was enabled, which saves nothing in a replay, so no resume is offered.
            assertFalse(GameResumer.getActiveFlag());
            // The rest of the recording plays by itself: seat 2 passes, seat 3 plays 5s, the table clears.
            pumpUntil(() -> PlayHistory.current.isFinished(), 10);
            assertEquals(RoundData.PlayerState.SKIPED, RoundData.getInstance().getPlayerState(2));
            assertFalse(seats[3].cards.contains("5s"));
            HeadlessGame.pump(0.5f);
            assertTrue(CardPlayView.lastCards.isEmpty());
        } finally {
            // Replay mode is switched off even when the test fails, so the other tests deal
            // normally.
            PlayHistory.replaying = false;
            // The deck list is the replay's list now, which the next resetHistory would empty.
            CardDeck.instance.cardIds = new ArrayList<>(CardDeck.instance.cardIds);
        }
    }
}
