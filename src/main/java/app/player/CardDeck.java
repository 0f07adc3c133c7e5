package app.player;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import calmeVo.Scene;

import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;

import gamerules.GameSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardDeck extends Group {
    public List<String> cardIds;        //card id list, in current order
    private Map<String, CardActor> cards;   //card lookup map
    public static CardDeck instance;

    public CardDeck(Group parent) {
        instance = this;
        parent.addActor(this);
        cardIds = new ArrayList<>();
        cards = new HashMap<>();

        // Keys are rank 1 to 13 followed by a suit letter, e.g. "12h", giving 52 cards.
        String cardKey = "";
        for (int rank = 1; rank <= 13; rank++) {
            for (int suitIndex = 0; suitIndex < 4; suitIndex++) {
                if (suitIndex == 0) {
                    cardKey = rank + "c";   // Clubs
                }
                if (suitIndex == 1) {
                    cardKey = rank + "d";   // Diamonds
                }
                if (suitIndex == 2) {
                    cardKey = rank + "h";   // Hearts
                }
                if (suitIndex == 3) {
                    cardKey = rank + "s";   // Spades
                }

                CardActor card = new CardActor(cardKey, 640, 360, this);
                cardIds.add(cardKey);
                cards.put(cardKey, card);
            }
        }
    }

    /**
     * Static helpers use the most recently constructed deck, so one must exist first.
     */
    public static CardActor getCard(String cardName) {
        return instance.cards.get(cardName);
    }

    /**
     * Move a card to the back of the deck.
     */
    public static void sendToBack(Actor card) {
        instance.removeActor(card);
        // Index 0 is drawn first, so the card ends up beneath all others.
        instance.addActorAt(0, card);
    }

    /**
     * Move a card to the front of the deck.
     */
    public static void bringToFront(Actor card) {
        instance.removeActor(card);
        instance.addActor(card);
    }

    // Checks every fourth card of the deck once the player's streak reaches the configured limit
    private boolean hasBadPattern(List<String> deck) {
        // The check only runs once the lose streak has reached the configured limit.
        int streak = PlayerHand.loseStreak;
        int limit = GameSettings.consecutiveLoseNum;
        if (streak < limit) {
            return false;
        }
        List<String> sample = new ArrayList<>();
        // Takes indexes 0, 4, ..., 48, a sample of 13 cards from a 52 card deck.
        for (int i = 0; i < deck.size(); i++) {
            if (i % 4 == 0) {
                sample.add(deck.get(i));
            }
        }
        return RoundData.hasExcessGarbage(sample, 2);
    }

    /**
     * Reset all cards and collect them at the center.
     */
    public void resetCards() {
        for (String id : cardIds) {
            CardActor card = cards.get(id);
            card.reset();
            card.setPosition(Scene.width / 2, Scene.height / 2, 1);
        }
    }

    /**
     * Shuffle the card deck.
     */
    public void shuffleDeck() {
        Collections.shuffle(cardIds);

        if (hasBadPattern(cardIds)) {
            // Reshuffles until the check passes; each retry adds a stack frame.
            shuffleDeck();
            return;
        }
        RoundRules.logCards(cardIds);
        // Children are rebuilt so draw order follows the new order. Each card goes in at index 0,
        // so the first id ends on top and the last at the bottom.
        clearChildren();

        for (String id : cardIds) {
            addActorAt(0, cards.get(id));
        }
    }

    /**
     * Find a card actor by id.
     */
    public CardActor findCard(String id) {
        return cards.get(id);
    }
}
