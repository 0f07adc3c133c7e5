package app.cards;

import gameLogic.Model2.CardSet;

public class ScoredSplit {
    public int slot;

    public com.badlogic.gdx.utils.Array<CardSet> cardSets;

    public ScoredSplit(int slot) {
        this.slot = slot;
        this.cardSets = new com.badlogic.gdx.utils.Array<>();
    }

    /**
     * Gets its own Array holding the same CardSet objects, so adding or removing sets leaves the
     * source unchanged.
     */
    public ScoredSplit(ScoredSplit scoredSplit) {
        this.slot = scoredSplit.slot;

        // copy them
        this.cardSets = new com.badlogic.gdx.utils.Array<>(scoredSplit.cardSets);
    }
}
