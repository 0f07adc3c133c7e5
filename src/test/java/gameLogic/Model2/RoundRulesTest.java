/*
 * Exercises the card-game rules through the shared RoundData singleton. A headless backend is set
 * up once, then each case calls createInstance to start a fresh round before acting. One test
 * checks, over thirty deals, that PlayAdvisor's suggestions come from the seat's own hand and beat
 * the table. The other checks which toys a played pair of 2s records.
 */
package gameLogic.Model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.game.table.HeadlessGame;
import com.badlogic.gdx.utils.Array;
import gameLogic.Model2.RoundData.ToyType;
import java.util.Arrays;
import org.junit.BeforeClass;
import org.junit.Test;

public class RoundRulesTest {

    @BeforeClass
    public static void backend() {
        // Runs once before all tests, so the backend exists before any RoundData is created.
        HeadlessGame.backend();
    }

    private static Array<CardModel> sorted(Array<CardModel> cards) {
        // Sorts a copy, so the caller's array itself is not passed to sortCards.
        return CardSetRules.sortCards(new Array<>(cards), true);
    }

    /** On random deals the leader leads a set from its hand, and the next seat passes or answers with its own cards that beat it. */
    @Test
    public void botChoiceIsLegalAndBeatsTheTable() {
        // Each iteration makes a new round, so deals don't share hands or turn state.
        for (int deal = 0; deal < 30; deal++) {
            RoundData round = RoundData.createInstance();
            int leader = round.getTurnId();
            Array<CardModel> lead = PlayAdvisor.suggestPlay(leader);
            assertNotNull(lead);
            assertNotEquals(CardSet.EvalueType.NULL, CardSetRules.getSetType(lead));
            assertTrue(round.getCardSet(leader).containsSet(new CardSet(lead)));
            // The table is captured before playCards, so the later comparison uses the lead as it
            // was played.
            Array<CardModel> table = sorted(lead);
            RoundRules.playCards(leader, lead);

            // Seats run 0 to 3 and the turn wraps from 3 back to 0, so leader 3 is answered by
            // seat 0.
            int next = (leader + 1) % 4;
            round.setTurnId(next);
            Array<CardModel> answer = PlayAdvisor.suggestPlay(next);
            // A null suggestion is a pass, which is legal, so there is nothing to check.
            if (answer == null) continue;
            assertTrue(round.getCardSet(next).containsSet(new CardSet(answer)));
            // Both sides are sorted before comparing, matching how the table was stored.
            assertTrue(CardSetRules.beats(sorted(answer), table));
        }
    }

    /** A pair of 2s adds one toy per card by colour, then exactly one pair toy: clubs are black. */
    @Test
    public void pairOfTwosCountsColours() {
        // A fresh round per case keeps toys from the previous play from accumulating in the list.
        RoundData.createInstance();
        RoundRules.playCards(1, RoundRules.parseCards(Arrays.asList("2s", "2c")));
        // Spades and clubs are both black, so this gives two black single toys plus the black pair
        // toy.
        assertEquals(Arrays.asList(ToyType.HEODEN, ToyType.HEODEN, ToyType.DOIHEO_DEN), toys());
        RoundData.createInstance();
        RoundRules.playCards(1, RoundRules.parseCards(Arrays.asList("2c", "2d")));
        // A black club and a red diamond give one toy of each colour and the mixed pair toy.
        assertEquals(Arrays.asList(ToyType.HEODEN, ToyType.HEODO, ToyType.DOIHEO_1DO1DEN), toys());
        RoundData.createInstance();
        RoundRules.playCards(1, RoundRules.parseCards(Arrays.asList("2d", "2h")));
        assertEquals(Arrays.asList(ToyType.HEODO, ToyType.HEODO, ToyType.DOIHEO_DO), toys());
    }

    private static java.util.List<ToyType> toys() {
        java.util.List<ToyType> list = new java.util.ArrayList<>();
        // Copies the toys into a java.util.List so assertEquals compares them element by element
        // with Arrays.asList.
        for (ToyType t : RoundData.getInstance().getToys()) list.add(t);
        return list;
    }
}
