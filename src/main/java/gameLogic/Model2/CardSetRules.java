package gameLogic.Model2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import app.cards.ScoredSplit;

import java.util.Comparator;

/**
 *         <p>
 *         This class contains the rules of the game.
 *         It contains methods like determine the type of a set. Compare two sets. Extract all possible sets of cards from given cards. Etc...
 *         </p>
 */

public class CardSetRules {
    public static Comparator<CardModel> ascendingOrder = new Comparator<CardModel>() {
        @Override
        public int compare(CardModel cardModel, CardModel t1) {
            // Orders cards by rank*4 + suit ordinal, for example rank 5 with suit ordinal 2 gives
            // 22. It never returns 0, so equal keys are treated as unequal; the sort stays total
            // only because each rank/suit pair appears once in a hand.
            if ((cardModel.getRank() * 4 + cardModel.getSuit().ordinal()) > (t1
                    .getRank()
                    * 4 + t1
                    .getSuit().ordinal())) {
                return 1;
            }
            return -1;
        }
    };
    public static Comparator<CardModel> descendingOrder = new Comparator<CardModel>() {
        @Override
        public int compare(CardModel cardModel, CardModel t1) {
            // Mirror of ascendingOrder with the same key. It also never returns 0.
            if ((cardModel.getRank() * 4 + cardModel.getSuit().ordinal()) > (t1
                    .getRank()
                    * 4 + t1
                    .getSuit().ordinal())) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Maps cardsToKey strings to computed splits. The map is static and shared across calls until
     * clearCache is called.
     */
    static ArrayMap<String, ScoredSplit> cache = new ArrayMap<>();

    /**
     * Determines the type of a set of cards.
     * It will return NULL if the type cannot be determined.
     * @param evalueSet The set of cards is sorted in ascending order.
     * @return NULL if the type cannot be determined.
     */
    public static CardSet.EvalueType getSetType(Array<CardModel> evalueSet) {
        if (evalueSet.size == 1) {
            return CardSet.EvalueType.SINGLE;
        }
        if (evalueSet.size == 2 && evalueSet.get(0).getRank() == evalueSet.get(1).getRank()) {
            return CardSet.EvalueType.PAIR;
        }
        // Comparing the first and last card is enough only because the input is sorted ascending.
        if (evalueSet.size == 3 && evalueSet.get(0).getRank() == evalueSet.get(2).getRank()) {
            return CardSet.EvalueType.THREE_OF_KIND;
        }
        if (evalueSet.size == 4 && evalueSet.get(0).getRank() == evalueSet.get(3).getRank()) {
            return CardSet.EvalueType.FOUR_OF_KIND;
        }
        // Pair straight: an even count of at least 6, where every second card starts a new pair
        // one rank above the previous pair and rank 12 is never allowed in the run. This check
        // comes before the plain straight check, which would otherwise reject a paired run as
        // NULL.
        if (evalueSet.size >= 6 && evalueSet.size % 2 == 0 && evalueSet.get(0).getRank() == evalueSet.get(1).getRank()) {
            for (int i = 2; i < evalueSet.size - 1; i = i + 2) {
                // The loop starts at index 2, so only the first pair's rank is excluded from the
                // rank-12 check; the input must be sorted ascending for these index checks to
                // work.
                if (evalueSet.get(i).getRank() == 12
                        || evalueSet.get(i).getRank() != evalueSet.get(i + 1).getRank() || evalueSet.get(i).getRank() != evalueSet.get(i - 1).getRank() + 1) {
                    return CardSet.EvalueType.NULL;
                }
            }
            return CardSet.EvalueType.PAIR_STRAINGHT;
        }
        // Plain straight: three or more strictly consecutive ranks with no card of rank 12. Pairs
        // and sets of 3 or 4 of one rank have already been caught above.
        if (evalueSet.size >= 3 && evalueSet.get(0).getRank() + 1 == evalueSet.get(1).getRank()) {
            for (int i = 1; i < evalueSet.size; i++) {
                if (evalueSet.get(i).getRank() == 12 || evalueSet.get(i - 1).getRank() + 1 != evalueSet.get(i).getRank()) {
                    return CardSet.EvalueType.NULL;
                }
            }
            return CardSet.EvalueType.STRAINGHT;
        }
        return CardSet.EvalueType.NULL;
    }

    /**
     * Checks whether any card of the given set has rank 12.
     * @param set The set of cards to check.
     * @return true if the given set of cards contains a card with rank 12.
     */
    public static boolean containsTwo(Array<CardModel> set) {
        for (int i = 0; i < set.size; i++) {
            if (set.get(i).getRank() == 12) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines whether the first set of cards beats the second set of cards.
     * @param myCards First set of cards. Set to be compared.
     * @param cardsOnTheTable Set to compared - the set that every players have to beat.
     * @return true if myCards beats cardsOnTheTable.
     */
    public static boolean beats(Array<CardModel> myCards, Array<CardModel> cardsOnTheTable) {
        CardSet.EvalueType myType = CardSetRules.getSetType(myCards);
        CardSet.EvalueType tableType = CardSetRules.getSetType(cardsOnTheTable);
        if (myType == CardSet.EvalueType.NULL || tableType == CardSet.EvalueType.NULL) {
            return false;
        }

        // Following are check for bombs
        if (tableType == CardSet.EvalueType.SINGLE && cardsOnTheTable.get(0).getRank() == 12
                && (myType == CardSet.EvalueType.PAIR_STRAINGHT || myType == CardSet.EvalueType.FOUR_OF_KIND)) {
            return true;
        }
        // A pair of rank 12 needs a pair straight of at least 8 cards, or a four of a kind.
        if (tableType == CardSet.EvalueType.PAIR && cardsOnTheTable.get(0).getRank() == 12
                && ((myType == CardSet.EvalueType.PAIR_STRAINGHT && myCards.size >= 8) || myType == CardSet.EvalueType.FOUR_OF_KIND)) {
            return true;
        }
        // A 6-card pair straight falls to any four of a kind or to an 8-card pair straight,
        // whatever the ranks.
        if (tableType == CardSet.EvalueType.PAIR_STRAINGHT && cardsOnTheTable.size == 6
                && (myType == CardSet.EvalueType.FOUR_OF_KIND || (myType == CardSet.EvalueType.PAIR_STRAINGHT
                && myCards.size == 8))) {
            return true;
        }
        // Only an 8-card pair straight beats a four of a kind by type; a higher four of a kind is
        // handled by the same-type comparison below.
        if (tableType == CardSet.EvalueType.FOUR_OF_KIND
                && myType == CardSet.EvalueType.PAIR_STRAINGHT && myCards.size == 8) {
            return true;
        }

        // Compare sets of the same type.
        if (myType != tableType) {
            return false;
        }

        // Compare
        if (myCards.get(myCards.size - 1).getRank() * 4
                + myCards.get(myCards.size - 1).getSuit().ordinal() > cardsOnTheTable
                .get(cardsOnTheTable.size - 1).getRank()
                * 4 + cardsOnTheTable
                .get(cardsOnTheTable.size - 1).getSuit().ordinal()
                && myCards.size == cardsOnTheTable.size) {
            return true;
        }
        return false;
    }

    /**
     * Lists the types of all bombs found in a set of cards.
     * @param cards Cards to find bombs.
     * @return Array of Strings: "tuquy", "badoithong", "bondoithong"
     */
    public static Array<String> listBombTypes(Array<CardModel> cards) {
        Array<String> types = new Array<>();
        // Copy array
        Array<CardModel> myCards = new Array<>(cards);
        // Extract bombs
        Array<CardSet> bombs = CardSetRules.extractBombs(myCards);
        // Bombs are extracted again after each removal, so overlapping candidates are never
        // counted twice. Each pass records only the first bomb found, which is a pair straight
        // whenever one exists.
        while (bombs.size > 0) {
            int extractedCard = 0;
            Array<CardModel> bomb = bombs.get(0).getCards();
            // Remove bombs from myCards
            for (int z = 0; z < bomb.size; z++) {
                myCards.removeValue(bomb.get(z), true);
                extractedCard++;
            }
            bombs = extractBombs(myCards);
            // Classifies the bomb by card count: 4 cards is a four of a kind, 6 cards a three-pair
            // straight, 8 or more a longer pair straight.
            if (extractedCard == 4) {
                types.add("tuquy");
            } else if (extractedCard >= 8) {
                types.add("bondoithong");
            } else if (extractedCard == 6) {
                types.add("badoithong");
            }
        }

        return types;
    }

    /**
     * Adds smaller sets into the existing set.
     * @param sets This set will be modified by this method.
     * @return The set contains both largest sets and smaller sets of groups.
     */
    public static ArrayMap<CardSet, Integer> addSmallerSets(ArrayMap<CardSet, Integer> sets) {
        int i;
        // sets.size is read again on each pass, so the new entries put in by this loop are visited
        // too. A new single from a pair or triple matches no case and adds nothing more.
        for (i = 0; i < sets.size; i++) {
            switch (sets.getKeyAt(i).getType()) {
                case PAIR:
                    Array<CardModel> temp = new Array<>();
                    temp.add(sets.getKeyAt(i).getCards().get(0));
                    sets.put(new CardSet(temp), -1);
                    break;
                case THREE_OF_KIND:
                    temp = new Array<>();
                    temp.add(sets.getKeyAt(i).getCards().get(0));
                    sets.put(new CardSet(temp), -1);
                    break;
                case STRAINGHT:
                    // Adds every sub-straight from length 3 up to one less than the full length. A
                    // straight of 5 adds three of length 3 and two of length 4. A straight of
                    // exactly 3 adds nothing.
                    for (int j = 3; j < sets.getKeyAt(i).getCards().size; j++) {
                        // j is length of new straight
                        for (int x = 0; x < sets.getKeyAt(i).getCards().size + 1 - j; x++) {
                            // x is index of first element of new straight
                            Array<CardModel> tmp = new Array<>();
                            for (int k = x; k < x + j; k++) {
                                tmp.add(sets.getKeyAt(i).getCards().get(k));
                            }
                            sets.put(new CardSet(tmp), -1);
                        }
                    }
                    break;
            }
        }
        return sets;
    }

    /**
     * Adds all remaining cards to sets as single sets.
     * @param cards The remaining cards of players. This array is not modified.
     * @param sets Without smaller sets. This will be modified to contain the singles.
     * @param addRemaining If true, method will add all remaining cards into the set without elimiating the used ones.
     * @return Contain all singles of all remaining cards and all sets that were passed in.
     */
    public static ArrayMap<CardSet, Integer> addSingleCards(Array<CardModel> cards, ArrayMap<CardSet, Integer> sets, boolean addRemaining) {
        // Copy array
        Array<CardModel> remainingCards = new Array<>(cards);
        // Java already zero-fills this array, so the loop below only makes that explicit.
        int[] remainingCardEliminator = new int[remainingCards.size]; // 0 as valid, 1 as removed.
        int i;
        for (i = 0; i < remainingCardEliminator.length; i++) {
            remainingCardEliminator[i] = 0;
        }
        if (!addRemaining) {
            for (i = 0; i < sets.size; i++) {
                for (int j = 0; j < sets.getKeyAt(i).getCards().size; j++) {
                    for (int k = 0; k < remainingCards.size; k++) {
                        // Cards are matched by rank only, and each card in a set removes at most
                        // one remaining card of that rank.
                        if (sets.getKeyAt(i).getCards().get(j).getRank() == remainingCards.get(k).getRank()) {
                            if (remainingCardEliminator[k] == 0) {
                                // This mean the card hasn't been removed.
                                remainingCardEliminator[k] = 1;
                                // This card no longer valid
                                // Break to prevent duplicates.
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Only add what are not removed.
        Array<CardModel> orphanCards = new Array<>();
        for (i = 0; i < remainingCards.size; i++) {
            if (remainingCardEliminator[i] == 0) {
                orphanCards.add(remainingCards.get(i));
            }
        }

        for (i = 0; i < orphanCards.size; i++) {
            Array<CardModel> temp = new Array<>();
            temp.add(orphanCards.get(i));
            sets.put(new CardSet(temp), -1); // Add singles
        }

        return sets;
    }

    /**
     * Finds the bombs in a set of cards: first a pair straight, then the four of a kinds of the remaining cards.
     * @param cards The cards to check for bombs. This array is not modified.
     * @return All bombs in arraylists form.
     */
    public static Array<CardSet> extractBombs(Array<CardModel> cards) {
        Array<CardSet> result = new Array<>();

        // Copy array
        Array<CardModel> myCards = new Array<>(cards);
        // The pair straight is taken first and its cards are removed from the copy, so none of
        // them can also be counted in a four of a kind.
        if (myCards.size >= 6) {
            Array<CardModel> pairStraights = findPairStraight(myCards);
            if (pairStraights != null && pairStraights.size > 0) {
                result.add(new CardSet(pairStraights));
                // Remove from the copy.
                for (int i = 0; i < pairStraights.size; i++) {
                    myCards.removeValue(pairStraights.get(i), true);
                }
            }
        }
        if (myCards.size >= 4) {
            // Remove bombs from input after extracting
            Array<CardModel> bombs = findFourOfKind(myCards);
            if (bombs != null && bombs.size > 0) {
                // findFourOfKind returns its result in blocks of four cards of one rank, so
                // stepping by 4 rebuilds each block.
                for (int i = 0; i < bombs.size; i = i + 4) {
                    Array<CardModel> temp = new Array<>();
                    temp.add(bombs.get(i));
                    temp.add(bombs.get(i + 1));
                    temp.add(bombs.get(i + 2));
                    temp.add(bombs.get(i + 3));
                    result.add(new CardSet(temp));
                }
                for (int i = 0; i < bombs.size; i++) {
                    myCards.removeValue(bombs.get(i), true);
                }
            }
        }
        return result;
    }

    /**
     * Maps the sets of the best split of each group to the score of that split.
     * @param groups The groups of cards to split.
     * @return A map that contains the sets of each best split and its score.
     */
    public static ArrayMap<CardSet, Integer> mapSetsToScore(Array<CardSet> groups) {
        ArrayMap<CardSet, Integer> result = new ArrayMap<>();
        for (int i = 0; i < groups.size; i++) {
            // Every set in a group's best split is stored against that group's total score, not a
            // score of its own.
            ScoredSplit group = computeBestSplit(groups.get(i).getCards());
            for (int j = 0; j < group.cardSets.size; j++) {
                result.put(group.cardSets.get(j), group.score);
            }
        }
        return result;
    }

    /**
     * Iterates through cards and picks out groups of equal or consecutive ranks.
     * @param cards The cards to pick groups from. Doesn't need to be sorted. This array is not modified.
     * @return The picked out consecutive groups, sorted in ascending order.
     */
    public static Array<CardSet> groupConsecutive(Array<CardModel> cards) {
        Array<CardModel> myCards = new Array<>(cards);
        myCards = sortCards(myCards, true);
        Array<CardModel> temp;
        Array<CardSet> result = new Array<>();
        while (myCards.size > 0) {
            temp = new Array<>();
            temp.add(myCards.get(0));
            myCards.removeIndex(0);
            // Equal ranks or the next rank up extend the group, but a card of rank 12 can only
            // join a group that already holds rank 12.
            while (myCards.size > 0 && (myCards.get(0).getRank() == temp.get(temp.size - 1).getRank()
                    || myCards.get(0).getRank() == temp.get(temp.size - 1).getRank() + 1
                    && myCards.get(0).getRank() != 12)) {
                temp.add(myCards.get(0));
                myCards.removeIndex(0);
            }
            result.add(new CardSet(temp));
        }

        return result;
    }

    /**
     * Finds the consecutive group that contains the given card.
     * @param cards cards to search for containing card
     * @param card The card to find set which it belongs to in cards
     * @return The set contains the given card in the given cards, or null.
     */
    public static CardSet findSetContaining(Array<CardModel> cards, CardModel card) {
        Array<CardSet> result = groupConsecutive(cards);
        for (int i = 0; i < result.size; i++) {
            for (int j = 0; j < result.get(i).getCards().size; j++) {
                // Cards are matched on rank and suit rather than object identity.
                if ((card.getRank()) * 4 + (card.getSuit()).ordinal() == (result.get(i)
                        .getCards().get(j).getRank()) * 4 + (result
                        .get(i).getCards().get(
                                j).getSuit()).ordinal()) {
                    return result.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Searches all possible sets of cards that can beat a given set from the given hand.
     * The given hand is sorted in place.
     * @param cards The hand to search in.
     * @param setToBeat The set to find cards that beat it
     * @param removeDuplicateCards If true, every card of the hand is tried as a single; otherwise only the cards left over
     *                             after taking out the other sets.
     * @return All possible sets that beat the given set of cards.
     */
    public static Array<CardSet> findBeatingSets(Array<CardModel> cards,
                                                 Array<CardModel> setToBeat, boolean removeDuplicateCards) {
        Array<CardSet> result;
        Array<CardModel> temp;
        // This is not a copy: the caller's hand is sorted in place.
        Array<CardModel> myCards = cards;
        myCards = sortCards(myCards, true);
        result = new Array<>();
        if (setToBeat.size == 1) {
            temp = new Array<>();
            // A single of rank 12 can also be beaten by bombs, which are added ahead of the
            // ordinary singles.
            if (setToBeat.get(0).getRank() == 12) {
                Array<CardModel> pairStraights = findPairStraight(myCards);
                if (pairStraights != null) {
                    if (pairStraights.size > 0) {
                        result.add(new CardSet(pairStraights));
                    }
                }
                Array<CardModel> fours = findFourOfKind(myCards);
                if (fours != null) {
                    if (fours.size > 0) {
                        for (int i = 0; i < fours.size / 4; i++) {
                            temp = new Array<>();
                            for (int j = 0; j < 4; j++) {
                                temp.add(fours.get(i * 4 + j));
                            }
                            result.add(new CardSet(temp));
                        }
                    }
                }
            }
            // When the flag is false, only the left-over singles from generateAllSetsForSingle are
            // tried, so cards tied up in other sets are not broken up.
            if (!removeDuplicateCards) {
                Array<CardModel> allSingles = generateAllSetsForSingle(myCards);
                if (allSingles != null) {
                    for (int i = 0; i < allSingles.size; i++) {
                        if ((allSingles.get(i).getRank()) * 4 + (allSingles
                                .get(i).getSuit()).ordinal() > setToBeat
                                .get(0).getRank() * 4 + setToBeat.get(0)
                                .getSuit().ordinal()) {
                            temp = new Array<>();
                            temp.add(allSingles.get(i));
                            result.add(new CardSet(temp));
                        }
                    }
                }
            } else {
                for (int i = 0; i < myCards.size; i++) {
                    if ((myCards.get(i).getRank()) * 4 + (myCards
                            .get(i).getSuit()).ordinal() > setToBeat.get(0).getRank() * 4 + setToBeat
                            .get(0).getSuit().ordinal()) {
                        temp = new Array<>();
                        temp.add(myCards.get(i));
                        result.add(new CardSet(temp));
                    }
                }
            }
            return result;
        }
        if (setToBeat.size == 2) {
            if (setToBeat.get(0).getRank() == setToBeat.get(1).getRank()) {
                // Pair
                temp = new Array<>();
                if (setToBeat.get(0).getRank() == 12) {
                    Array<CardModel> fours = findFourOfKind(myCards);
                    if (fours != null) {
                        if (fours.size > 0) {
                            for (int i = 0; i < fours.size / 4; i++) {
                                temp = new Array<>();
                                for (int j = 0; j < 4; j++) {
                                    temp.add(fours.get(i * 4 + j));
                                }
                                result.add(new CardSet(temp));
                            }
                        }
                    }
                    Array<CardModel> pairStraights = findPairStraight(myCards);
                    if (pairStraights != null && pairStraights.size == 8) {
                        result.add(new CardSet(pairStraights));
                    }
                }

                // FIND PAIRS
                Array<CardModel> pairCards = findPairs(myCards);
                if (pairCards == null) {
                    return result;
                }
                if (pairCards.size > 0) {
                    // findPairs returns its cards in consecutive pairs; the odd index is the
                    // higher card of each pair and is compared with the higher card of the pair to
                    // beat.
                    for (int i = 1; i < pairCards.size; i = i + 2) {
                        if (pairCards.get(i).getRank() * 4 + pairCards
                                .get(i).getSuit().ordinal() > setToBeat.get(1).getRank()
                                * 4 + setToBeat.get(1)
                                .getSuit().ordinal()) {
                            temp = new Array<>();
                            temp.add(pairCards.get(i - 1));
                            temp.add(pairCards.get(i));
                            result.add(new CardSet(temp));
                        }

                    }
                }

                // DONE FIND ALL PAIRS, ADD
                return result;
            }
        }

        if (setToBeat.size == 3) {
            if (setToBeat.get(0).getRank() == setToBeat.get(2).getRank()) {
                Array<CardModel> triples = findTriples(myCards);
                if (triples == null) {
                    return result;
                }
                if (triples.size >= setToBeat.size) {
                    for (int i = 0; i < triples.size; i = i + setToBeat.size) {
                        // Triples are compared by rank only, because two triples can never share a
                        // rank.
                        if (triples.get(i).getRank() > setToBeat.get(0).getRank()) {
                            temp = new Array<>();
                            temp.add(triples.get(i));
                            temp.add(triples.get(i + 1));
                            temp.add(triples.get(i + 2));
                            result.add(new CardSet(temp));
                        }

                    }
                }

                return result;
            }
        }
        // Straights are found repeatedly, removing each found run from a working copy, so disjoint
        // runs are all checked.
        if (setToBeat.size >= 3 && setToBeat.get(0).getRank() != setToBeat.get(1).getRank()) {
            // Cant be straight of pairs
            Array<CardModel> straight;
            Array<CardModel> takenCards = new Array<>(myCards);
            while (true) {
                straight = findStraight(takenCards);
                if (straight == null) {
                    return result;
                }
                if (straight.size >= setToBeat.size) {
                    int startPoint = straight.size - 1;
                    // Slides a window the length of setToBeat down from the top of the run while
                    // its top card still beats the target's top card. Each window becomes a
                    // candidate.
                    while (startPoint >= setToBeat.size - 1
                            && straight.get(startPoint).getRank() * 4
                            + straight.get(startPoint).getSuit().ordinal() > setToBeat
                            .get(setToBeat.size - 1).getRank()
                            * 4
                            + setToBeat.get(setToBeat.size - 1)
                            .getSuit().ordinal()) {
                        // Best try
                        Array<CardModel> bestStraight = new Array<>();
                        for (int j = 0; j < setToBeat.size; j++) {
                            bestStraight.insert(0, straight.get(startPoint
                                    - j));
                        }
                        result.add(new CardSet(bestStraight));
                        startPoint--;
                    }
                }
                // All cards of the run are removed, so each run is considered once. The loop ends
                // only when findStraight returns null.
                for (int i = 0; i < straight.size; i++) {
                    takenCards.removeValue(straight.get(i), true);
                }
            }
        }
        // Only reached for a paired set, because the straight branch above returns for every
        // unpaired set of 3 or more cards.
        if (setToBeat.size == 6 && setToBeat.get(0).getRank() == setToBeat.get(1).getRank()) {
            // Beat with 6
            // Look for pairStraight
            temp = new Array<>();
            Array<CardModel> pairStraights = findPairStraight(myCards);
            if (pairStraights != null && pairStraights.size == 6) {
                if (setToBeat.get(setToBeat.size - 1).getRank() * 4
                        + setToBeat.get(setToBeat.size - 1).getSuit()
                        .ordinal() < pairStraights.get(
                        pairStraights.size - 1).getRank()
                        * 4
                        + pairStraights.get(
                        pairStraights.size - 1)
                        .getSuit().ordinal()) {
                    result.add(new CardSet(pairStraights));
                }
            }
            Array<CardModel> fours = findFourOfKind(myCards);
            if (fours != null) {
                if (fours.size > 0) {
                    for (int i = 0; i < fours.size / 4; i++) {
                        temp = new Array<>();
                        for (int j = 0; j < 4; j++) {
                            temp.add(fours.get(i * 4 + j));
                        }
                        result.add(new CardSet(temp));
                    }
                }
            }
            pairStraights = findPairStraight(myCards);
            if (pairStraights != null && pairStraights.size == 8) {
                result.add(new CardSet(pairStraights));
            }
            return result;
        }
        if (setToBeat.size == 4 && setToBeat.get(0).getRank() == setToBeat.get(1).getRank()) {
            // Beaten by a higher four of a kind or by a pair straight of 8 cards
            temp = new Array<>();
            Array<CardModel> fours = findFourOfKind(myCards);
            if (fours != null) {
                if (fours.size > 0) {
                    for (int i = 0; i < fours.size; i = i + 4) {
                        if (fours.get(i).getRank() * 4
                                + fours.get(i).getSuit().ordinal() > setToBeat.get(0)
                                .getRank()
                                * 4
                                + setToBeat.get(0)
                                .getSuit().ordinal()) {
                            temp = new Array<>();
                            temp.add(fours.get(i));
                            temp.add(fours.get(i + 1));
                            temp.add(fours.get(i + 2));
                            temp.add(fours.get(i + 3));
                            result.add(new CardSet(temp));
                        }
                    }
                }
            }
            Array<CardModel> pairStraights = findPairStraight(myCards);
            if (pairStraights != null && pairStraights.size == 8) {
                result.add(new CardSet(pairStraights));
            }
            return result;
        }
        if (setToBeat.size == 8 && setToBeat.get(0).getRank() == setToBeat.get(1).getRank()) {
            // Can only be beat by pairStraight
            temp = new Array<>();
            Array<CardModel> pairStraights = findPairStraight(myCards);
            if (pairStraights != null) {
                if (pairStraights.size == 8 && pairStraights.get(7).getRank()
                        * 4
                        + pairStraights.get(7).getSuit().ordinal() > setToBeat.get(
                        7).getRank()
                        * 4
                        + setToBeat.get(7).getSuit().ordinal()) {
                    result.add(new CardSet(pairStraights));
                }
            }
            return result;
        }
        // Returns null when the set to beat has no recognized shape, as opposed to an empty
        // result.
        return null;
    }

    /**
     * Finds the highest card in a set of cards.
     * @param cards The set of cards.
     * @return The highest card in that set, or null if the set is empty.
     */
    public static CardModel getHighestCard(Array<CardModel> cards) {
        CardModel result;
        if (cards.size > 0) {
            result = cards.get(0);
            for (int i = 0; i < cards.size; i++) {
                if (result.getRank() * 4 + result.getSuit().ordinal() < cards.get(i).getRank() * 4
                        + cards.get(i).getSuit().ordinal()) {
                    result = cards.get(i);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Generates the straights, triples and pairs that can be formed out of the given cards.
     * The given cards are sorted in place.
     * @param cards Set of cards to base on to generate all possible sets of cards.
     * @return All possible sets of cards.
     */
    public static Array<CardSet> generateAllSets(Array<CardModel> cards) {
        Array<CardSet> result = new Array<>();

        int i, j;
        // Copy array
        Array<CardModel> temp = new Array<>(cards);

        Array<CardModel> straight;
        // Only checks whether any straight exists at all before trying each length.
        Array<CardModel> smallestStraight = findStraightOfLength(cards, 3);
        if (smallestStraight != null && smallestStraight.size > 0) {
            for (j = 3; j < cards.size + 1; j++) {
                if (temp.size != cards.size) {
                    temp = new Array<>(cards);
                }
                while (temp.size >= j) {
                    // The straight length is j
                    // Once a set is added into result, remove its leading cards from temp
                    Array<CardModel> addedStraight = new Array<>();
                    straight = findStraightOfLength(temp, j);
                    if (straight == null) {
                        break;
                    }
                    if (straight.size < j) {
                        break;
                    }
                    for (i = 0; i < j; i++) {
                        addedStraight.add(straight.get(i));
                    }

                    // Drops every leading card whose rank is not above the straight's first card,
                    // so the next search starts past it. Duplicates of that rank go too.
                    while (temp.get(0).getRank() <= addedStraight.get(0).getRank()) {
                        temp.removeIndex(0);
                    }
                    result.add(new CardSet(addedStraight));
                }
            }
        }

        // Find all triples
        if (temp.size != cards.size) {
            temp = new Array<>(cards);
        }
        Array<CardModel> triples = findTriples(temp);
        if (triples != null && triples.size >= 3) {
            for (i = 0; i < triples.size; i = i + 3) {
                Array<CardModel> triple = new Array<>();
                for (j = i; j < i + 3; j++) {
                    triple.add(triples.get(j));
                }
                result.add(new CardSet(triple));
            }
        }

        // Find all pairs
        Array<CardModel> pairs = findPairs(temp);
        if (pairs != null && pairs.size >= 2) {
            for (i = 0; i < pairs.size; i = i + 2) {
                Array<CardModel> pair = new Array<>();
                for (j = i; j < i + 2; j++) {
                    pair.add(pairs.get(j));
                }
                result.add(new CardSet(pair));
            }
        }

        return result;
    }

    /**
     * Returns all four of kind sets found from a given set of cards.
     * The number of cards of the result is a multiple of 4.
     * @param cards Cards to find four of kinds from. Not guarantee to be sorted; the array is sorted in place.
     * @return The array of all four of kind set found from the given cards.
     */
    public static Array<CardModel> findFourOfKind(Array<CardModel> cards) {
        Array<CardModel> myCards = sortCards(cards, true);
        Array<CardModel> result = new Array<>();
        if (myCards.size >= 4) {
            // In a sorted hand, cards at i and i+3 with the same rank span four of one rank. The
            // index then skips past that block. Cards are added in the order a, d, c, b.
            for (int i = 0; i < myCards.size - 3; i++) {
                CardModel a = myCards.get(i);
                CardModel b = myCards.get(i + 3);
                if (b.getRank() == a.getRank()) {
                    result.add(a);
                    result.add(b);
                    result.add(myCards.get(i + 2));
                    result.add(myCards.get(i + 1));
                    i = i + 3;
                }
            }
        }
        return result;
    }

    /**
     * Finds the cards that are left over as singles once bombs, triples, straights and pairs are taken out.
     * Two ways of taking the sets out are tried and the smaller result is returned.
     * The given cards are sorted in place.
     * @param cards The list of cards to look at.
     * @return The left over single cards.
     */
    public static Array<CardModel> generateAllSetsForSingle(
            Array<CardModel> cards) {
        // Tries two ways of taking sets out of the hand. fourCards removes pair straights, fours,
        // triples, straights, then pairs. straightCards removes pair straights, fours, triples,
        // then pairs and straights from what is left. The shorter list of leftovers is returned.
        int i;
        Array<CardModel> pairs;
        Array<CardModel> temp = sortCards(cards, true);
        Array<CardModel> smallestSets = new Array<>();
        // Copy array
        Array<CardModel> myCards = new Array<>(temp);
        Array<CardModel> pairStraightCards = new Array<>(temp);
        Array<CardModel> fourCards = new Array<>(temp);
        Array<CardModel> straightCards = new Array<>(temp);
        if (myCards.size >= 6) {
            Array<CardModel> pairStraights = findPairStraight(myCards);
            if (pairStraights != null && pairStraights.size > 0) {
                // Remove from result.
                for (i = 0; i < pairStraights.size; i++) {
                    fourCards.removeValue(pairStraights.get(i), true);
                    straightCards.removeValue(pairStraights.get(i), true);
                    myCards.removeValue(pairStraights.get(i), true);
                    pairStraightCards.removeValue(pairStraights.get(i), true);
                }
            }
        }
        if (myCards.size >= 4) {
            // Remove bombs from input after extracting
            Array<CardModel> bombs = findFourOfKind(myCards);
            if (bombs != null && bombs.size > 0) {
                for (i = 0; i < bombs.size; i++) {
                    fourCards.removeValue(bombs.get(i), true);
                    straightCards.removeValue(bombs.get(i), true);
                    myCards.removeValue(bombs.get(i), true);
                    pairStraightCards.removeValue(bombs.get(i), true);
                }
            }
        }
        if (myCards.size >= 3) {
            Array<CardModel> triples = findTriples(myCards);
            if (triples != null) {
                // Triples are skipped when the lowest triple is of rank 12, so those cards stay as
                // singles.
                if (triples.size > 0 && triples.get(0).getRank() < 12) {
                    for (i = 0; i < triples.size; i++) {
                        fourCards.removeValue(triples.get(i), true);
                        straightCards.removeValue(triples.get(i), true);
                    }
                }
            }
        }
        if (myCards.size >= 3) {
            Array<CardModel> straight = findStraight(myCards);
            while (straight != null && straight.size > 0) {
                for (i = 0; i < straight.size; i++) {
                    fourCards.removeValue(straight.get(i), true);
                    myCards.removeValue(straight.get(i), true);
                }
                straight = findStraight(myCards);
            }

            if (straight != null) {
                straight.clear();
            }
        }

        if (myCards.size >= 2) {
            pairs = findPairs(myCards);
            if (pairs != null) {
                for (i = 0; i < pairs.size; i++) {
                    // Cards of rank 12 stay as singles
                    if (pairs.get(i).getRank() != 12) {
                        fourCards.removeValue(pairs.get(i), true);
                    }
                }
                pairs.clear();
            }
        }
        smallestSets = sortCards(fourCards, true);

        if (pairStraightCards.size >= 2) {
            pairs = findPairs(pairStraightCards);
            if (pairs != null) {
                for (i = 0; i < pairs.size; i++) {
                    if (pairs.get(i).getRank() != 12) {
                        straightCards.removeValue(pairs.get(i), true);
                        pairStraightCards.removeValue(pairs.get(i), true);
                    }
                }
                pairs.clear();
            }
        }
        if (pairStraightCards.size >= 3) {
            Array<CardModel> straight = findStraight(pairStraightCards);
            while (straight != null && straight.size > 0) {
                for (i = 0; i < straight.size; i++) {
                    straightCards.removeValue(straight.get(i), true);
                    pairStraightCards.removeValue(straight.get(i), true);
                }
                straight = findStraight(pairStraightCards);
            }

            if (straight != null) {
                straight.clear();
            }
        }

        if (smallestSets.size > straightCards.size) {
            return straightCards;
        }

        return smallestSets;
    }

    /**
     * Find all pairs from a given set of cards.
     * @param cards Cards to find pairs from. Not guarantee to be sorted; the array is sorted in place.
     * @return The array of pairs found from given cards, or null if fewer than 2 cards are given.
     */
    public static Array<CardModel> findPairs(Array<CardModel> cards) {
        Array<CardModel> myCards = CardSetRules.sortCards(cards, true);
        int i, j;
        int size = myCards.size;
        Array<CardModel> result = new Array<>();
        if (size >= 2) {
            boolean havePair; // A card without a partner is taken out of the result again
            int restart = 0;
            // restart skips the cards already paired. The second card of a three-of-a-kind begins
            // the next search, so three cards of one rank give one pair and leave the third card
            // unpaired.
            for (i = 0; i < size - 1; i++) {
                if (i >= restart) {
                    havePair = false;
                    result.add(myCards.get(i));
                    byte theValue = myCards.get(i).getRank();
                    for (j = i + 1; j < size; j++) {
                        if (myCards.get(j).getRank() == theValue) {
                            result.add(myCards.get(j));
                            if (j < size - 1) {
                                // Guards against reading past the end of the array
                                if (myCards.get(j + 1).getRank() == theValue) {
                                    restart = j + 1;
                                } else {
                                    restart = j;
                                }
                            } else {
                                restart = j;
                            }
                            havePair = true;
                            break;
                        }
                    }
                    if (!havePair) {
                        result.removeValue(myCards.get(i), true);
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Find a straight of at least 3 cards from the given set of cards.
     * @param cards Cards to find straight from. Not guarantee to be sorted; the array is sorted in place.
     * @return Straight from the given cards, or null.
     */
    public static Array<CardModel> findStraight(Array<CardModel> cards) {
        Array<CardModel> myCards = sortCards(cards, true);
        int size = myCards.size;
        if (size >= 3) {
            byte theValue;
            Array<CardModel> stack = new Array<>();
            // Returns the first run of at least 3 found from the lowest card up, holding one card
            // per rank. Extra duplicates are skipped, not added.
            for (int i = 0; i < size; i++) {
                stack.add(myCards.get(i));
                // A card of rank 12 never extends a straight.
                theValue = myCards.get(i).getRank();
                for (int j = i + 1; j < size; j++) {
                    if (myCards.get(j).getRank() != 12 && myCards.get(j).getRank() == theValue + 1) {
                        stack.add(myCards.get(j));
                        theValue = myCards.get(j).getRank(); // for the next loop
                    } else if (myCards.get(j).getRank() != theValue) { // Ignore duplicate values
                        break;
                    }
                }

                if (stack.size >= 3) {
                    return stack;
                }
                stack.clear();
            }

            return null;
        }
        return null;
    }

    /**
     * Find straight of specific length.
     * @param cards Cards to find straight of length from. The array is sorted in place.
     * @param length The length of the straight to get, should be >= 3.
     * @return A straight of the given length, a shorter straight of at least 3 cards, or null.
     */
    public static Array<CardModel> findStraightOfLength(Array<CardModel> cards, int length) {
        Array<CardModel> myCards = sortCards(cards, true);
        int size = myCards.size;
        if (size >= 3 && length >= 3) {
            byte theValue;
            Array<CardModel> stack = new Array<>();
            for (int i = 0; i < size; i++) {
                stack.add(myCards.get(i));
                // A card of rank 12 never extends a straight.
                theValue = myCards.get(i).getRank();
                for (int j = i + 1; j < size; j++) {
                    if (myCards.get(j).getRank() != 12 && myCards.get(j).getRank() == theValue + 1) {
                        stack.add(myCards.get(j));
                        theValue = myCards.get(j).getRank(); // for the next loop
                        // Returns as soon as the run reaches length, so the result is never longer
                        // than length. A shorter run of at least 3 is returned when no run reaches
                        // length.
                        if (stack.size >= length) {
                            return stack;
                        }
                    } else if (myCards.get(j).getRank() != theValue) // Ignore duplicate values
                    {
                        break;
                    }
                }

                if (stack.size >= 3) {
                    return stack;
                }
                stack.clear();
            }
        }
        return null;
    }

    /**
     * Finds pairStraight from a set of cards.
     * @param cards Cards to find pair straight from. The array is sorted in place.
     * @return PairStraight from the given cards. Null if cannot find
     */
    public static Array<CardModel> findPairStraight(Array<CardModel> cards) {
        int matchCount, startMatching, firstMatchIndex;
        byte matchValue;
        Array<CardModel> myCards = sortCards(cards, true);
        int size = myCards.size;
        startMatching = 0;
        // A start index of size-6 or more cannot hold 6 cards, which is the smallest pair
        // straight.
        for (int i = 0; i < size - 5; i++) {
            if (i >= startMatching) {
                matchCount = 0;
                firstMatchIndex = i;
                matchValue = myCards.get(i).getRank();
                int countMatched = 0;
                for (int j = i; j < size; j++) {
                    CardModel curCard = myCards.get(j);
                    if (curCard.getRank() == matchValue) {
                        matchCount++;
                        if (matchCount == 2) {
                            countMatched++;
                        }
                    } else {
                        if (matchCount >= 2 && curCard.getRank() != 12 && curCard.getRank() - matchValue == 1) {
                            matchCount = 1; // starts over again
                            matchValue = curCard.getRank(); // for comparing again
                        } else {
                            startMatching = j;
                            break;
                        }
                    }
                    startMatching = j;
                }
                // At least three consecutive paired ranks are needed. The second pass takes two
                // cards of each rank and stops after countMatched ranks.
                if (countMatched > 2) {
                    int countCard = 0;
                    Array<CardModel> pairStraightStack = new Array<>();
                    matchCount = 0;
                    matchValue = myCards.get(firstMatchIndex).getRank();
                    for (int j = i; j < size; j++) {
                        CardModel curCard = myCards.get(j);
                        if (curCard.getRank() == matchValue) {
                            matchCount++;
                            if (matchCount < 3) {
                                pairStraightStack.add(curCard);
                                countCard++;
                            }
                        } else {
                            if (matchCount >= 2) {
                                // The countCard limit keeps the collected cards to countMatched*2,
                                // so a third card of the last rank is not added.
                                if (curCard.getRank() != 12 && curCard.getRank() - matchValue == 1 && countCard < countMatched * 2) {
                                    matchCount = 1;
                                    matchValue = curCard.getRank();
                                    pairStraightStack.add(curCard);
                                    countCard++;
                                } else {
                                    return pairStraightStack;
                                }
                            } else {
                                return pairStraightStack;
                            }
                        }
                    }
                    return pairStraightStack;
                }
            }
        }
        return null;
    }

    /**
     * Finds triples from a set of cards.
     * @param cards Cards to find triples from. The array is sorted in place.
     * @return Triples from the given cards. Empty if nothing found.
     */
    public static Array<CardModel> findTriples(Array<CardModel> cards) {
        Array<CardModel> myCards = sortCards(cards, true);
        Array<CardModel> result = new Array<>();
        int size = myCards.size;
        if (size >= 3) {
            // A sorted run where card x and card x+2 share a rank is a triple. The index then
            // skips past it, so four of one rank give only one triple.
            for (int x = 0; x < size - 2; x++) {
                CardModel card1 = myCards.get(x);
                CardModel card2 = myCards.get(x + 2);
                if (card2.getRank() == card1.getRank()) {
                    result.add(card1);
                    result.add(myCards.get(x + 1));
                    result.add(card2);
                    x = x + 2;
                }
            }
        }
        return result;
    }

    /**
     * Clears the internal cache.
     */
    public static void clearCache() {
        // Swaps in a new map instead of clearing the old one, so a reference already taken to the
        // previous map keeps its entries.
        cache = new ArrayMap<>();
    }

    /**
     * Computes the best split of the given cards into sets and the minimum number of groups required.
     * Results are cached by the cards' key.
     * @param cards The cards to split. The array is sorted in place.
     * @return A split packed with the score and the sets of cards.
     */
    public static ScoredSplit computeBestSplit(Array<CardModel> cards) {
        // Starts at 99 so any real split scores lower; an empty hand scores 0 and is never cached.
        ScoredSplit bestSplit = new ScoredSplit(99);
        if (cards.size <= 0) {
            bestSplit.score = 0;
            return bestSplit;
        }
        // The key depends on card order, so the lookup only hits reliably because the recursive
        // callers pass sorted copies of a sorted hand.
        String key = cardsToKey(cards);
        if (cache.containsKey(key)) {
            return cache.get(key);
        }
        Array<CardSet> sets = CardSetRules.generateAllSets(cards);
        boolean avoidSame = false;
        Array<CardSet> matches;

        for (int j = 0; j < cards.size; j++) {
            CardModel card = cards.get(j);
            // Only the first card of each run of equal ranks is tried, because its siblings would
            // match the same sets and give the same recursion.
            if (j > 0) {
                if (card.getRank() == cards.get(j - 1).getRank()) {
                    avoidSame = true;
                } else {
                    avoidSame = false;
                }
            }
            if (!avoidSame) {
                // Find matches from sets
                if (sets.size > 0) {
                    matches = new Array<>();
                    for (int k = 0; k < sets.size; k++) {
                        for (int l = 0; l < sets.get(k).getCards().size; l++) {
                            if (card.getRank() == sets.get(k).getCards().get(l).getRank()) {
                                matches.add(sets.get(k));
                                break;
                            }
                        }
                    }
                } else {
                    matches = null;
                }
                if (matches != null) {
                    if (matches.size > 0) {
                        // When one set covers the whole hand, the score is 0 and that set is the
                        // whole split.
                        if (matches.size == 1 && cards.size == matches.get(0).getCards().size) {
                            if (bestSplit.score > 0) {
                                bestSplit.score = 0;
                                bestSplit.cardSets.add(matches.get(0));
                            }
                            // The whole hand is a single set, no recursion needed
                            continue;
                        }
                        // A card can stand in different sets, so try each of them
                        // and keep the split with the lowest score.
                        ScoredSplit bestConsider = new ScoredSplit(999);
                        for (int k = 0; k < matches.size; k++) {
                            CardSet mainMatch = matches.get(k);
                            Array<CardModel> cardsEliminator = new Array<>(cards);
                            // Eliminate mainMatch card from cards
                            for (int l = 0; l < mainMatch.getCards().size; l++) {
                                cardsEliminator.removeValue(mainMatch.getCards().get(l), true);
                            }
                            // Recursive calling
                            ScoredSplit otherSlices = computeBestSplit(cardsEliminator);
                            // Uses <= so that among equal scores the last match tried wins.
                            if (otherSlices.score <= bestConsider.score) {
                                bestConsider = new ScoredSplit(otherSlices);
                                bestConsider.cardSets.add(mainMatch);
                            }
                        }
                        // Select most minimum splits
                        if (bestConsider.score <= bestSplit.score) {
                            bestSplit = bestConsider;
                        }
                        continue;
                    }
                }
                // Without a matching set every card is a group of its own
                if (cards.size < bestSplit.score) {
                    bestSplit.score = cards.size;
                }
            }
        }
        // The stored object is the same one returned to callers, so changing its sets or score
        // afterwards also changes the cached entry.
        cache.put(key, bestSplit);
        return bestSplit;
    }

    /**
     * Sorts the given sets by the rank of their first card. The given array is emptied.
     * @param sets The sets of card to sort.
     * @return Sorted sets of cards.
     */
    public static Array<CardSet> sortSetsByRank(Array<CardSet> sets) {
        Array<CardSet> newSets = new Array<>();
        int i, j;
        byte minValue;
        // Moves every set whose first card has the current lowest rank, then repeats. Sets with
        // equal first ranks keep their input order, and the caller's array ends up empty.
        while (sets.size > 0) {
            minValue = sets.get(0).getCards().get(0).getRank();
            for (i = 0; i < sets.size; i++) {
                if (minValue >= sets.get(i).getCards().get(0).getRank()) {
                    minValue = sets.get(i).getCards().get(0).getRank();
                }
            }
            for (i = 0; i < sets.size; i++) {
                if (sets.get(i).getCards().get(0).getRank() == minValue) {
                    newSets.add(sets.get(i));
                }
            }
            for (j = 0; j < newSets.size; j++) {
                sets.removeValue(newSets.get(j), true);
            }
        }

        return newSets;
    }

    /**
     * Creates a String key for a set of cards from the rank and suit of each card.
     * Use it as a key in cache.
     * @param cards Cards to create a key for.
     * @return The key describing the cards in their current order.
     */
    public static String cardsToKey(Array<CardModel> cards) {
        String result = "";
        for (int i = 0; i < cards.size; i++) {
            // Builds the key from the rank as an int followed by the suit name, for each card in
            // its current order.
            result = result + (int) cards.get(i).getRank() + cards.get(i).getSuit().toString();
        }
        return result;
    }

    /**
     * Shuffles an array of CardModel.
     * @param source The source that needed to be shuffle.
     * @param amount The number of shuffling to be carried out.
     * @return The shuffled array.
     */
    public static CardModel[] shuffleCards(CardModel[] source, int amount) {
        Array<CardModel> cards = new Array<>();
        for (int i = 0; i < source.length; i++) {
            cards.add(source[i]);
        }
        for (int i = 0; i < amount; i++) {
            cards.shuffle();
        }

        CardModel[] result = new CardModel[cards.size];
        for (int i = 0; i < cards.size; i++) {
            result[i] = cards.get(i);
        }
        return result;
    }

    /**
     * Sorts the input in place.
     * @param cards Sorts this cards.
     * @param ascending The array will be sorted ascending, false for descending.
     * @return The sorted array.
     */
    public static Array<CardModel> sortCards(Array<CardModel> cards, boolean ascending) {
        // The sort is in place and the same array is returned, so callers that keep the return
        // value still hold the caller's array.
        if (ascending) {
            cards.sort(ascendingOrder);
        }
        else {
            cards.sort(descendingOrder);
        }
        return cards;
    }
}
