/*
 * Keeps static references to the hand analysis lists, set in a single call to setCardState.
 */
package app.cardgame;

import java.util.List;

public class CardStateHolder {
    private static List<String> cardsOnHand;
    private static List<String> singles;
    private static List<List<String>> straights;
    private static List<List<String>> bombs;
    private static List<String>[] groupsByRank;
    
    /**
     * Stores the arguments as references, not copies. When HandAnalyzer passes its own lists, a
     * later setHand on that analyzer changes what this holder sees.
     */
    public static void setCardState(List<String> hand, List<String> singleCards, List<List<String>> straightRuns, List<List<String>> pairRuns, List<String>[] rankGroups) {
        cardsOnHand = hand;
        singles = singleCards;
        straights = straightRuns;
        bombs = pairRuns;
        groupsByRank = rankGroups;
    }
}
