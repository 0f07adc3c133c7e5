/*
 * Holds the state of a table: each seat's cards, the last played cards and the bet. It converts
 * that state to and from a JSON object with a "cardsets" array of arrays, an "outCard" array and a
 * "bet" number.
 */
package app.cardgame;

import com.badlogic.gdx.utils.JsonValue;

import gamerules.JsonHelper;

import java.util.List;

public class SavedTable {
    public List<String>[] cardSets;
    public List<String> outCards;
    public long bet;

    /**
     * Keeps the given lists as references, so they must not change before toJson runs.
     */
    public SavedTable(List<String>[] sets, List<String> out, long bet) {
        cardSets = sets;
        outCards = out;
        this.bet = bet;
    }

    private JsonValue toCardSetsJson() {
        JsonValue root = new JsonValue(JsonValue.ValueType.array);

        for (List<String> c : cardSets) {
            JsonValue cardSet = JsonHelper.toJsonArray(c);
            root.addChild(cardSet);
        }
        return root;
    }


    /**
     * Searches every seat's list and then the played cards, checking each list in turn.
     */
    public boolean containsCard(String id) {
        for (List<String> c : cardSets) {
            if (c.contains(id))
                return true;
        }
        return outCards.contains(id);
    }

    public JsonValue toJson() {
        JsonValue root = new JsonValue(JsonValue.ValueType.object);
        JsonValue sets = toCardSetsJson();
        JsonValue out = JsonHelper.toJsonArray(outCards);
        root.addChild("cardsets", sets);
        root.addChild("outCard", out);
        root.addChild("bet", new JsonValue(bet));
        return root;
    }

    /**
     * The number of card sets follows the saved array, not a fixed seat count. All three keys must
     * be present in the JSON.
     */
    public SavedTable(JsonValue root) {
        JsonValue savedSets = root.get("cardsets");
        cardSets = new List[savedSets.size];
        for (int i = 0; i < cardSets.length; i++) {
            cardSets[i] = JsonHelper.toStringList(savedSets.get(i));
        }

        final JsonValue out = root.get("outCard");
        outCards = JsonHelper.toStringList(out);
        bet = root.getLong("bet");
    }
}
