/*
 * Records each turn's play together with its turn number, or in replay mode loads them from a JSON
 * file. A replay steps through the plays with playIndex. turnNumbers and playsByTurn grow
 * together, so one index reads both. The static current and replaying fields are shared with other
 * code; GameResumer also reads replaying.
 */
package app.cardgame;

import com.badlogic.gdx.utils.JsonValue;

import gamerules.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class PlayHistory {
    public static PlayHistory current;
    public static boolean replaying = false;

    public List<String> remainingCards;
    public List<List<String>> playsByTurn;
    public List<Integer> turnNumbers;
    private int playIndex = 0;

    public PlayHistory() {
        current = this;
        remainingCards = new ArrayList<>();
        playsByTurn = new ArrayList<>();
        turnNumbers = new ArrayList<>();
    }

    /**
     * Expects an object with a "listCard" array and an "info" array of entries, each holding
     * "turn" and "played". It appends, so callers clear the lists first, as resetHistory does.
     */
    private void loadReplay() {
        JsonValue root = JsonHelper.readJson("test.txt");
        remainingCards = JsonHelper.toStringList(root.get("listCard"));
        JsonValue arr = root.get("info");
        for (int i = 0; i < arr.size; i++) {
            JsonValue info = arr.get(i);
            int turn = info.getInt("turn");
            List<String> played = JsonHelper.toStringList(info.get("played"));
            turnNumbers.add(turn);
            playsByTurn.add(played);
        }
    }

    /**
     * A null play is stored as an empty list, which keeps both lists the same length.
     */
    public void recordPlay(int turnNumber, List<String> cardsPlayed) {
        if (replaying)
            return;
        turnNumbers.add(turnNumber);
        List<String> list = new ArrayList<>();
        if (cardsPlayed != null)
            list.addAll(cardsPlayed);
        playsByTurn.add(list);
    }

    public void clearHistory() {
        remainingCards.clear();
        turnNumbers.clear();
        playsByTurn.clear();
    }

    /**
     * Callers must check isFinished first; past the end, get throws IndexOutOfBoundsException.
     */
    public List<String> currentPlay() {
        return playsByTurn.get(playIndex);
    }

    public int currentTurn() {
        return turnNumbers.get(playIndex);
    }

    public void advance() {
        playIndex++;
    }

    public boolean isFinished() {
        return playIndex >= turnNumbers.size();
    }

    /**
     * When not replaying, the given hand becomes the remaining cards. The read position goes back
     * to the first play either way.
     */
    public void resetHistory(List<String> cardsOnHand) {
        clearHistory();
        if (replaying) {
            loadReplay();
        } else {
            remainingCards.addAll(cardsOnHand);
        }
        playIndex = 0;
    }
}
