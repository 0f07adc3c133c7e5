package app.cardgame;

import java.util.List;

public class CardStateHolder {
    private static List<String> dealtCards;
    private static List<String> discardPile;
    private static List<List<String>> playedHistory;
    private static List<List<String>> collectedSets;
    private static List<String>[] playerHands;
    
    /**
     * Keeps the passed lists by reference, so later changes made through the caller's lists show
     * here too.
     */
    public static void setCardState(List<String> hand, List<String> discard, List<List<String>> history, List<List<String>> runs, List<String>[] groups) {
        dealtCards = hand;
        discardPile = discard;
        playedHistory = history;
        collectedSets = runs;
        playerHands = groups;
    }
}
