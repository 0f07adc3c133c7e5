/*
 * Holds a score and a libGDX array of card sets; the copy constructor gives the copy its own array
 * holding the same CardSet elements.
 */
package app.cards;

import gameLogic.Model2.CardSet;

public class ScoredSplit {
    public int score;

    public com.badlogic.gdx.utils.Array<CardSet> cardSets;

    public ScoredSplit(int score) {
        this.score = score;
        this.cardSets = new com.badlogic.gdx.utils.Array<>();
    }

    public ScoredSplit(ScoredSplit scoredSplit) {
        this.score = scoredSplit.score;

        // copy them
        this.cardSets = new com.badlogic.gdx.utils.Array<>(scoredSplit.cardSets);
    }
}
