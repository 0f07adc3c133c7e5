/*
 * Classifies a group of string cards as a single, kind, straight or double straight, and records
 * the count and the rank and suit of its highest card. The constructor sorts a copy high to low,
 * then tries the shapes in a fixed order, and the first match fills the fields. If nothing
 * matches, type stays None with value, suit and count at 0. isBetter compares two such objects to
 * decide whether the first beats the second.
 */
package gameLogic.Other;

import app.cardgame.CardStrings;

import ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ValueListCard {
  public int value;  // value of the largest card
  public int suit;   // suit of the largest card
  public int count;  // number of cards
  public Type type;
  
  public ValueListCard(List<String> cards) {
    // Copying keeps the caller's list in its own order, since it is sorted below.
    cards = new ArrayList<String>(cards);
    type = Type.None;

    // An empty list gives type None, which never beats anything in isBetter.
    if (cards.size() <= 0) {
      return;
    }
    CardCombos.sortDescending(cards);
    
    // The order matters, because a lone card also passes isKind. A pair or triple is a Kind and
    // never reaches the straight checks.
    if (trySingle(cards)) {
        
    } else if (tryKind(cards)) {
        
    } else if (tryStraight(cards)) {
        
    } else { 
      tryDoubleStraight(cards);
    }
  }

  public enum Type {
    None,
    Single,
    Straight,
    Kind,
    DoubleStraight
  };

  public static boolean isBetter(ValueListCard vl1, ValueListCard vl2) {
      UiUtils.log("vl1:  "+vl1.count + " " + vl1.suit+ " " + vl1.value + " " + vl1.type);
      UiUtils.log("vl2:  "+vl2.count + " " + vl2.suit+ " " + vl2.value + " " + vl2.type);
      
        if (vl1.type == Type.None) {
            return false;
        } else if (vl1.type != vl2.type) {
            if (isSpecialBeat(vl1, vl2)) {
                return true;
            }
            return false;
        } else if (vl1.type == Type.DoubleStraight && vl1.count > vl2.count) {
            return true;
        } else if ((vl1.type == Type.Kind) && (vl1.type == vl2.type) && (vl1.count == 4) && (vl2.value == 16) && (vl2.count < 4)) {
            return true;
        } else if (vl1.count != vl2.count) {
            return false;
        } else if (vl1.value > vl2.value) {
            return true;
        } else if (vl1.value == vl2.value && vl1.suit > vl2.suit) {
            return true;
        }
        return false;
    }

  private boolean isDoubleStraight(List<String> cards) {
    if ((cards.size() % 2 != 0) || (cards.size() < 6))  {
      return false;
    }
    
    int value = CardStrings.rankOf(cards.get(0));
    boolean result = true;
    
    for (int i = 0; i < cards.size(); i++) {
      if (i % 2 == 0) {
        // Even positions must fall one rank per pair and odd positions must repeat the card before
        // them. Example: ranks 9,9,8,8,7,7 expect 9, 8 and 7 at positions 0, 2 and 4.
        if (value - i / 2  != CardStrings.rankOf(cards.get(i)) ) {
          result = false;
          break;
        }
      } else {
        if (CardStrings.rankOf(cards.get(i)) != CardStrings.rankOf(cards.get(i - 1))) {
          result = false;
          break;
        }
      }
    }
    return result;
  }

  private boolean isKind(List<String> cards) {
    int value = CardStrings.rankOf(cards.get(0));
    boolean result = true;
    
    for (String card: cards) {
      if (CardStrings.rankOf(card) != value) {
        result = false;
        break;
      }
    }
    
    return result;
  }

  private boolean isSingle(List<String> cards) {
    // Because of the constructor's empty guard, this is only true for exactly one card.
    return cards.size() <= 1;
  }

  private boolean isStraight(List<String> cards) {
    if (cards.size() < 3) {
      return false;
    }
    
    int value = CardStrings.rankOf(cards.get(0));
    boolean result = true;    
    
    for (int i = 0; i < cards.size(); i++) {
      // Each card must be exactly one rank below the one before it, as in 10, 9, 8. Duplicates or
      // gaps fail.
      if (value - i != CardStrings.rankOf(cards.get(i))) {
        result = false;
        break;
      }
    }
    
    return result;
  }

  private static boolean isSpecialBeat(ValueListCard vl1, ValueListCard vl2) {
    // vl2 is a single of value 16: a double straight or a kind of at least 4 beats it
    if (vl2.type == Type.Single && vl2.value == 16) {
      if (vl1.type == Type.DoubleStraight) {
        return true;
      } else if (vl1.type == Type.Kind && vl1.count >=4 ) {
        return true;
      }
    }
    
    // vl2 is a kind of value 16: a double straight of 8 cards beats it
    if (vl2.type == Type.Kind && vl2.value == 16 && vl1.type == Type.DoubleStraight && vl1.count == 8) {
      return true;
    }
    
    // vl2 is a double straight of 6 cards: a kind of at least 4 beats it
    if (vl2.type == Type.DoubleStraight && vl2.count == 6 && vl1.type == Type.Kind && vl1.count >= 4)  {
      return true;
    }
    
    // vl2 is a kind of at least 4: a double straight of at least 8 cards beats it
    if (vl2.type == Type.Kind && vl2.count >= 4&& vl1.type == Type.DoubleStraight && vl1.count >= 8)  {
      return true;
    }
    
    return false;
  }

  private boolean tryDoubleStraight(List<String> cards) {
    if (!isDoubleStraight(cards)) {
        return false;
    }
    
    this.count = cards.size();
    this.type = Type.DoubleStraight;
    
    // After the descending sort, position 0 holds the highest card, so value and suit describe the
    // top of the run.
    String card = cards.get(0);
    this.value = CardStrings.rankOf(card);
    this.suit = CardStrings.suitOf(card);
    
    return true;
  }

  private boolean tryKind(List<String> cards) {
    if (!isKind(cards)) {
        return false;
    }
    
    this.count = cards.size();
    this.type = Type.Kind;
    
    String card = cards.get(0);
    this.value = CardStrings.rankOf(card);
    this.suit = CardStrings.suitOf(card);
    
    return true;
  }

  private boolean trySingle(List<String> cards) {
    if (!isSingle(cards)) {
        return false;
    }

    String card = cards.get(0);
    this.type = Type.Single;
    this.value = CardStrings.rankOf(card);
    this.suit = CardStrings.suitOf(card);
    // count is fixed at 1 here, unlike the other shapes, which take the list size.
    this.count = 1;

    return true;
  }

  private boolean tryStraight(List<String> cards) {
    if (!isStraight(cards)) {
        return false;
    }

    this.count = cards.size();
    this.type = Type.Straight;

    String card = cards.get(0);
    this.value = CardStrings.rankOf(card);
    this.suit = CardStrings.suitOf(card);

    return true;
  }
}
