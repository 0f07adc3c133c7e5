/*
 * Reads rank and suit out of card-name strings, where the suit is the last character and the rank
 * is encoded in the characters before it. Ranks are compared first and suits only break ties.
 */
package app.cardgame;

public class CardStrings {
  /**
   * True only for a strictly higher rank, or an equal rank with a higher suitRank. Two identical
   * names give false.
   */
  public static boolean isGreater(String c1, String c2) {
    int cr1 = rankOf(c1);
    int cr2 = rankOf(c2);
    if (cr1 > cr2) {
      return true;
    }
    if (cr1 == cr2) {
      return suitOf(c1) > suitOf(c2);
    }
    return false;
  }

  public static char lastChar(String cardName) {
    return cardName.charAt(cardName.length() - 1);
  }

  /**
   * Suit order is 'h' (3) above 'd' (2) above 'c' (1); every other character scores 0.
   */
  public static int suitRank(char suitChar) {
    if (suitChar == 'h') {
      return 3;
    }

    if (suitChar == 'd') {
      return 2;
    }
    if (suitChar == 'c') {
      return 1;
    }
    return 0;
  }

  public static int suitOf(String cardName) {
    return suitRank(cardName
      .charAt(cardName.length() - 1));
  }

  // Rank from the card name; aces count as 14 and twos as 16.
  public static int rankOf(String c) {
    int cr;
    if (c.length() <= 2) {
      cr = c.charAt(0);
    } else {
      cr = c.charAt(1) + 10;
    }
    cr -= 48;
    if (cr == 1) {
      cr = 14;
    }

    if (cr == 2) {
      cr = 16;
    }
    return cr;
  }

  // Zero-based rank index starting at the three; aces map to 11 and twos to 12.
  public static int rankOffset(String c) {
    int cr;
    if (c.length() <= 2) {
      cr = c.charAt(0);
    } else {
      cr = c.charAt(1) + 10;
    }
    cr -= 48;
    if (cr == 1) {
      cr = 14;
    }

    if (cr == 2) {
      cr = 15;
    }
    cr -= 3;
    return cr;
  }
}
