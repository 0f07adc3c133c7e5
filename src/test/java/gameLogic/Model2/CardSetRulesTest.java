package gameLogic.Model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import gameLogic.Model2.CardSet.EvalueType;
import gameLogic.Model2.CardModel.Suit;
import org.junit.Test;

public class CardSetRulesTest {

    /** Cards as rank:suit pairs, e.g. set(0, 'S', 1, 'C') is the 3 of spades and the 4 of clubs. */
    static Array<CardModel> set(Object... rankSuit) {
        Array<CardModel> cards = new Array<>();
        for (int i = 0; i < rankSuit.length; i += 2) {
            // Any suit letter other than S, C or D gives hearts.
            char s = (Character) rankSuit[i + 1];
            Suit suit = s == 'S' ? Suit.SPADE : s == 'C' ? Suit.CLUB : s == 'D' ? Suit.DIAMOND : Suit.HEART;
            // Rank 0 is the 3, so 11 is the ace and 12 the 2.
            cards.add(new CardModel((byte) (int) (Integer) rankSuit[i], suit));
        }
        return cards;
    }

    @Test
    public void classifiesSets() {
        assertEquals(EvalueType.SINGLE, new CardSet(set(5, 'H')).getType());
        assertEquals(EvalueType.PAIR, new CardSet(set(5, 'S', 5, 'H')).getType());
        assertEquals(EvalueType.THREE_OF_KIND, new CardSet(set(5, 'S', 5, 'C', 5, 'H')).getType());
        assertEquals(EvalueType.STRAINGHT, new CardSet(set(3, 'S', 4, 'D', 5, 'H')).getType());
        assertEquals(EvalueType.PAIR_STRAINGHT,
                new CardSet(set(3, 'S', 3, 'C', 4, 'S', 4, 'D', 5, 'C', 5, 'H')).getType());
        assertEquals(EvalueType.FOUR_OF_KIND, new CardSet(set(7, 'S', 7, 'C', 7, 'D', 7, 'H')).getType());
        // King, ace, 2 is no straight: a run cannot reach the 2.
        assertEquals(EvalueType.NULL, new CardSet(set(10, 'S', 11, 'D', 12, 'H')).getType());
        // Two singles of different rank form no set.
        assertEquals(EvalueType.NULL, new CardSet(set(3, 'S', 6, 'D')).getType());
    }

    @Test
    public void decidesWhichSetBeats() {
        // higher single, same rank by suit, and a lower one that doesn't beat
        assertTrue(new CardSet(set(6, 'S')).beats(set(5, 'H')));
        // At equal rank hearts outrank spades.
        assertTrue(new CardSet(set(5, 'H')).beats(set(5, 'S')));
        assertFalse(new CardSet(set(4, 'H')).beats(set(5, 'S')));
        // other type or other length doesn't beat
        assertFalse(new CardSet(set(9, 'S', 9, 'H')).beats(set(5, 'H')));
        // Straights must be the same length; a longer one does not beat a shorter one.
        assertFalse(new CardSet(set(4, 'S', 5, 'S', 6, 'S', 7, 'S')).beats(set(1, 'S', 2, 'S', 3, 'S')));
        // cutting a 2 ("chặt heo"): four of a kind or a run of three pairs beats a single 2
        Array<CardModel> two = set(12, 'H');
        // Even four 3s, the lowest ranks, cut a 2.
        assertTrue(new CardSet(set(0, 'S', 0, 'C', 0, 'D', 0, 'H')).beats(two));
        assertTrue(new CardSet(set(3, 'S', 3, 'C', 4, 'S', 4, 'D', 5, 'C', 5, 'H')).beats(two));
        // The ace, the highest single below the 2, does not beat it.
        assertFalse(new CardSet(set(11, 'H')).beats(two));
        // a pair of 2s needs four of a kind, not three pairs
        Array<CardModel> twoTwos = set(12, 'S', 12, 'H');
        assertTrue(new CardSet(set(0, 'S', 0, 'C', 0, 'D', 0, 'H')).beats(twoTwos));
        assertFalse(new CardSet(set(3, 'S', 3, 'C', 4, 'S', 4, 'D', 5, 'C', 5, 'H')).beats(twoTwos));
    }
}
