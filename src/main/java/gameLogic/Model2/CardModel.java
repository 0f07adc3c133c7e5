/*
 * Holds one card as a byte rank and a suit, and renders it as a short display name or as a key for
 * lookups.
 */
package gameLogic.Model2;

public class CardModel {
    public enum Suit {SPADE, CLUB, DIAMOND, HEART};
    byte rank;// rank starts from 0 => 12 ofcourse
    Suit suit;

    public CardModel(byte rank, Suit suit){
        this.rank=rank;
        this.suit=suit;
    }

    public String getDisplayName(){
        // Shifts the rank by 3 and folds 14 and 15 to 1 and 2. For example, rank 0 spade becomes
        // "3s" and rank 12 heart becomes "2h".
        int tempRank = rank+3;
        if(tempRank==14) tempRank=1;
        if(tempRank==15) tempRank=2;

        return ""+tempRank+ getSuitChar();
    }

    public String getKey(){
        // Joins the numeric rank and the suit's enum name, so rank 4 DIAMOND gives "4DIAMOND".
        return ""+(int)rank+suit.toString();
    }

    public byte getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    public char getSuitChar(){
        switch (suit){
            case CLUB: return 'c';
            case HEART: return 'h';
            case SPADE: return 's';
            case DIAMOND: return 'd';
        }
        // Reached only when no case matched, and then falls back to 'c'.
        return 'c';
    }

}
