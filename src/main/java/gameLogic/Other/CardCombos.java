/*
 * Builds candidate plays from cards held as strings and sorts such lists, with no shared state
 * between its static methods. findCombosEndingWith expands each candidate group into every subset
 * the size of the ground cards and keeps those whose last card beats the last ground card.
 * findSequences cuts fixed-size windows out of runs, and findCombosStartingWith offers single
 * cards only. All card comparisons go through CardStrings.
 */
package gameLogic.Other;

import app.cardgame.CardStrings;

import gamerules.Combinations;

import ui.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardCombos {

  // Find all possible combos for the given cards
  public static List<List<String>> findCombosEndingWith(List<String>[] combos, List<String> groundCards) {
    List<List<String>> result = new ArrayList<List<String>>();
    // Throws on an empty groundCards; every result list has exactly groundCards.size() cards.
    String groundCard = groundCards.get(groundCards.size() - 1);

    for (List<String> cards: combos) {
      if (cards.size() > 0) {
        String card = cards.get(cards.size() - 1);
        
        // A group is expanded only if it holds enough cards and its own last card beats the ground
        // card, which skips building subsets for groups that can't win.
        if (cards.size() >= groundCards.size() && CardStrings.isGreater(card, groundCard)) {
          List<List<String>> lst = combinationsOf(cards, groundCards.size());
          for (List<String> l: lst) {
            // Each subset is checked again, since a subset may leave out the group's winning card.
            if (CardStrings.isGreater(l.get(l.size() - 1), groundCard)) {
              result.add(l);
            }
          }
        }
      }
    }

    return result;
  }

  // Find all possible combos which could be included in the given cards
  public static List<List<String>> findCombosStartingWith(List<String> myCards, List<String> groundCards) {
    List<List<String>> result = new ArrayList<List<String>>();

    // If the hand is smaller than the ground the result is empty. Otherwise only single cards are
    // returned, each checked against the first ground card, whatever the ground size.
    if (myCards.size() < groundCards.size()) {
      return result;
    }

    for (int i = 0; i < myCards.size(); i++) {
      if (CardStrings.isGreater(myCards.get(i), groundCards.get(0))) {
        result.add(CardCombos.singletonList(myCards.get(i)));
      }          
    }

    return result;
  }

  // Find all runs of groundCards' size whose last card beats the last ground card
  // doubleSearch doubles the start offset, for runs of pairs
  public static List<List<String>> findSequences(List<List<String>> combos, List<String> groundCards, boolean doubleSearch) {
    List<List<String>> result = new ArrayList<List<String>>();
    int count = groundCards.size();
    String groundCard = groundCards.get(count - 1);

    for (List<String> cards: combos) {
      int rankGround = CardStrings.rankOf(groundCards.get(0));
      int rankItem = CardStrings.rankOf(cards.get(0));

      // Skip the positions ranked below the first ground card
      int start = rankGround - rankItem;
      // The offset treats a run as rising one rank per position, or two per rank when doubleSearch
      // is set for runs of pairs. Example: ground starts at rank 7 and the run at rank 5, so start
      // is 2, or 4 with doubleSearch. A negative offset is clamped to 0.
      if (doubleSearch) start *= 2;
      if (start < 0) start = 0;

      // The bound keeps each window of count cards inside the run; a run shorter than count yields
      // nothing.
      for (int i = start; i < cards.size() - count + 1; i++) {
        if (!CardStrings.isGreater(cards.get(i + count - 1), groundCard)) {
          continue;
        }
        List<String> lst = new ArrayList<String>();
        for (int j = i; j < i + count; j++) {
            lst.add(cards.get(j));
        }
        result.add(lst);
      }
    }

    return result;
  }

  public static void printCards(List<String> cards) {
    String text = "";
    
    for(String c:cards){
        text += " " + c;
    }        
    
    UiUtils.log(text);
  }

  // Find all possible combos of n
  private static List<List<String>> combinationsOf(List<String> cards, int n) {
    List<List<String>> result = new ArrayList<List<String>>();
    // Returns an empty list when fewer cards than n are given.
    if (cards.size() < n) {
      return result;
    }

    // Combinations.combinations yields 1-based indices, hence idx - 1.
    for (Integer[] list: Combinations.combinations(n, cards.size())) {
      List<String> newList = new ArrayList<String>();
      for (int idx: list) {
        newList.add(cards.get(idx - 1));
      }
      result.add(newList);
    }
    return result;
  }  

  /**
   * Returns a mutable ArrayList, so callers may add to it later.
   */
  public static List<String> singletonList(String value) {
    List<String> result = new ArrayList<String>();
    result.add(value);
    return result;
  }

  // sort cards descending
  public static void sortDescending(List<String> list) {
    // Orders by rank high to low, then by suit high to low within a rank.
    Collections.sort(list, new Comparator<String>() {
      public int compare(String v1, String v2) {
        if (CardStrings.rankOf(v1) < CardStrings.rankOf(v2)) {
          return 1;
        } else if (CardStrings.rankOf(v1) > CardStrings.rankOf(v2)) {
            return -1;
        } else if (CardStrings.rankOf(v1) == CardStrings.rankOf(v2) && CardStrings.suitOf(v1) < CardStrings.suitOf(v2)) {
            return 1;
        } else if (CardStrings.rankOf(v1) == CardStrings.rankOf(v2) && CardStrings.suitOf(v1) > CardStrings.suitOf(v2)) {
            return -1;
        } else {
            return 0;
        }
      }
    });
  }

  // sort cards ascending
  public static void sortAscending(List<String> list) {
    // Orders by rank low to high, then by suit low to high within a rank.
    Collections.sort(list, new Comparator<String>() {
        public int compare(String v1, String v2) {
            if (CardStrings.rankOf(v1) > CardStrings.rankOf(v2)) {
                return 1;
            } else if (CardStrings.rankOf(v1) < CardStrings.rankOf(v2)){
                return -1;
            } else if (CardStrings.rankOf(v1) == CardStrings.rankOf(v2) && CardStrings.suitOf(v1) > CardStrings.suitOf(v2)) {
                return 1;
            } else if (CardStrings.rankOf(v1) == CardStrings.rankOf(v2) && CardStrings.suitOf(v1) < CardStrings.suitOf(v2) ) {
                return -1;
            } else {
                return 0;
            }
        }
    });
  }

  // sort cards ascending by rank only
  public static void sortByRankOnly(List<String> list) {
      // Collections.sort is stable, so cards of equal rank keep the order they already had.
      Collections.sort(list, new Comparator<String>() {
        public int compare(String v1, String v2) {
          if (CardStrings.rankOf(v1) > CardStrings.rankOf(v2)) {
              return 1;
          } else if (CardStrings.rankOf(v1) < CardStrings.rankOf(v2)) {
              return -1;
          } else {
              return 0;
          }
        }
    });
  }
}
