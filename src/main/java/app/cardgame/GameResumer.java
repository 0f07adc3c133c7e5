/*
 * Stores an unfinished table as two GamePrefs entries: a JSON string under "SaveResume", built by
 * SavedTable, and a boolean resume flag. RoundData keeps its own state through its save and load
 * calls. onResumeState is the entry point for saving: it decides the flag and calls saveGame.
 * hasSavedGame then tells whether resumeGame can rebuild the table. resumeGame restores the cards
 * first, then the round data, then the seat markers, and only then restarts play.
 */
package app.cardgame;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;
import gameLogic.controller.GameController;

import java.util.List;

import app.player.CardDeck;
import app.player.PlayerHand;
import app.player.PlayerSeat;
import app.screen.BetScreen;
import app.screen.GameScreen;
import app.game.table.CardPlayView;
import app.game.table.RoundManager;
import ui.GamePrefs;
import ui.UiUtils;

/**
 * Saves and restores an unfinished table through GamePrefs's string and boolean store.
 */
public class GameResumer {
    /**
     * Names the GamePrefs boolean that the save and resume paths share.
     */
    private static String resumeGameKey = "resumeGame";

    /**
     * Must run after RoundData.load, because it reads winIds and player states from the loaded
     * round. A negative winId means that seat has not finished. Otherwise the seat shows a 1-based
     * place: winIds[2] = 0 makes seat 2 show rank 1.
     */
    private static void restoreTable() {
        PlayerSeat[] players = RoundManager.instance.players;
        RoundData data = RoundData.getInstance();
        byte[] winIds = RoundData.getInstance().winIds;
        for (int i = 0; i < winIds.length; i++) {
            if (winIds[i] < 0)
                continue;
            players[i].showRank(winIds[i] + 1);
        }

        for (int i = 0; i < players.length; i++) {
            RoundData.PlayerState state = data.getPlayerState(i);
            // Only the icon: PlayerHand.showPassIcon would record the pass and advance the turn
            // again.
            if (state == RoundData.PlayerState.SKIPED)
                players[i].passIcon.setVisible(true);
            if (state == RoundData.PlayerState.DEAD)
                players[i].showEffectIcon("iconChayBai");
        }
        // Continues place numbering from the number of seats that have already won, so the next
        // finisher gets the next rank.
        PlayerSeat.rankCount = RoundData.getInstance().countWon();
    }

    /**
     * An empty string is the default when nothing is stored. Even with saved JSON, the flag must
     * also be set.
     */
    public static boolean hasSavedGame() {
        String json = loadSavedData();
        if (json.equals("")) {
            return false;
        }
        return getActiveFlag();
    }

    /**
     * The flag that onResumeState keeps: set while seat 0 is in the round, cleared once it has
     * finished. RoundRules.advanceTurn hands it to RoundData.nextTurn.
     */
    public static boolean getActiveFlag() {
        return GamePrefs.getBoolean(resumeGameKey, false);
    }

    /**
     * The bet is set before updateBetLabel reads it, and RoundData is recreated before it is
     * loaded. Cards absent from every saved hand and from the last played set are hidden, because
     * they left play earlier.
     */
    public static void resumeGame() {
        String json = loadSavedData();
        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(json);
        SavedTable table = new SavedTable(root);
        BetScreen.setCurrentBet(table.bet);


        GameScreen.instance.hideTurnButtons();
        GameScreen.instance.updateBetLabel();
        RoundData.createInstance();
        for (String s : CardDeck.instance.cardIds) {
            if (!table.containsCard(s)) {
                CardDeck.getCard(s).setVisible(false);
            }
        }

        RoundManager rm = RoundManager.instance;
        PlayerSeat[] players = rm.players;

        // resetGame runs before setCards, so the restored hands are not cleared afterwards.
        rm.resetGame();

        for (int i = 0; i < players.length; i++) {
            players[i].setCards(table.cardSets[i]);
            if (i == 0)
                continue;

            players[i].countLabel.setVisible(true);
            players[i].countLabel.setText(table.cardSets[i].size() + "");
        }
        // The last played cards go both to the view and, parsed, to RoundData, so the next play is
        // checked against them.
        CardPlayView.instance.onRestore(0, table.outCards);
        RoundData round = RoundData.getInstance();
        round.setPlayedCards(RoundRules.parseCards(table.outCards));
        round.load();

        restoreTable();
        GameController.instance.startPlaying();
        RoundManager.instance.prepareTurn();
        RoundManager.instance.startTurn();
        // After the turn starts, count labels are set again and brought to front, but only for
        // opponents who still hold cards.
        for (int i = 1; i < players.length; i++) {
            if (table.cardSets[i].size() == 0)
                continue;

            players[i].countLabel.setVisible(true);
            players[i].countLabel.setText(table.cardSets[i].size() + "");
            players[i].countLabel.toFront();
        }
    }

    /**
     * Saves only when a controller exists, no replay is running, a game is in play and seat 0 has
     * not finished. In the last case the flag is left as it was.
     */
    private static void saveGame() {
        if (GameController.instance == null) {
            return;
        }
        // No saving during replay, and a replay leaves nothing to resume; with no game in play the
        // resume flag is cleared too.
        if (PlayHistory.replaying) {
            GamePrefs.putBoolean(resumeGameKey, false);
            return;
        }
        if (!GameController.instance.isPlaying()) {
            GamePrefs.putBoolean(resumeGameKey, false);
            return;
        }

        if (RoundManager.instance.players[0].isFinished())
            return;
        UiUtils.log("Save");
        PlayerSeat[] players = RoundManager.instance.players;
        // Sized for four seats, so RoundManager must have at least four players.
        List<String>[] cardSets = new List[4];
        for (int i = 0; i < cardSets.length; i++) {
            cardSets[i] = players[i].cards;
        }
        // Only the most recent play on the table is saved, not the full history of the round.
        List<String> cardList = CardPlayView.lastCards;

        SavedTable table = new SavedTable(cardSets, cardList, BetScreen.getCurrentBet());
        String savedData = table.toJson().toJson(JsonWriter.OutputType.json);
        writeSave(savedData);
        // The RoundData state is saved separately from the JSON written just above.
        RoundData.getInstance().save();
        GamePrefs.putBoolean(resumeGameKey, true);
    }

    private static String loadSavedData() {
        return GamePrefs.getString("SaveResume", "");
    }

    private static void writeSave(String json) {
        UiUtils.log(json);
        GamePrefs.putString("SaveResume", json);
    }

    /**
     * The flag is cleared if the local hand has finished or resume is false. If the round manager
     * is not busy, the call returns and leaves the flag untouched. Otherwise the flag is set and
     * saveGame runs, which may clear it again.
     */
    public static void onResumeState(boolean resume) {
        if (PlayerHand.instance != null) {
            if (PlayerHand.instance.finished) {
                GamePrefs.putBoolean(resumeGameKey, false);
                return;
            }
        }
        if (!resume) {
            GamePrefs.putBoolean(resumeGameKey, false);
            return;
        }
        if (!RoundManager.instance.busy)
            return;
        GamePrefs.putBoolean(resumeGameKey, true);
        saveGame();
    }
}
