/*
 * Holds a list of cards with checks for membership and subsets, bulk removal and sorting. Typing,
 * comparison and sorting go to CardSetRules, which receives the live array.
 */
package gameLogic.Model2;

import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

// a cardset that can be evaluated and compare
public class CardSet {

    public enum EvalueType{NULL, SINGLE, PAIR, THREE_OF_KIND, STRAINGHT, PAIR_STRAINGHT,FOUR_OF_KIND};
    public enum IWType {NULL, NAM_DOI_THONG, SANH_RONG, SAU_DOI}

    Array<CardModel> cards;

    public CardSet() {
        this.cards = new Array<CardModel>();
    }

    public CardSet(Array<CardModel> array) {
        // Keeps the given array itself, so changes made through either reference show in both.
        this.cards=array;
    }

    public boolean beats(Array<CardModel> array){
        return CardSetRules.beats(cards, array);
    }

    public void add(CardModel card){
        cards.add(card);
    }

    public boolean contains(CardModel card){
        // Matches by rank and suit, so an equal card counts even when it is a different object.
        for (int i=0;i<cards.size; i++){
            if (cards.get(i).rank==card.rank && cards.get(i).suit==card.suit){
                return true;
            }
        }
        return false;
    }

    public boolean containsSet(CardSet cardSet){
        // An empty set on either side always gives false, so an empty set is never contained.
        if(cardSet.cards.size<=0 || cards.size<=0) return false;
        for(int i=0; i<cardSet.cards.size; i++){
            if(!this.contains(cardSet.get(i)))
                return false;
        }
        return true;
    }

    public CardModel get(int index){
        return cards.get(index);
    }

    public Array<CardModel> getCards() {
        return cards;
    }

    public EvalueType getType(){
        return CardSetRules.getSetType(cards);
    }

    public void removeAll(Array<CardModel> cards){
        // Removes by identity (removeValue with true), unlike contains, and drops one occurrence
        // per listed card.
        Iterator<CardModel> iterator = cards.iterator();
        while (iterator.hasNext()) {
            CardModel cm = iterator.next();
            this.cards.removeValue(cm, true);
        }
    }

    public void sort(){
        CardSetRules.sortCards(cards, true);

    }

}
