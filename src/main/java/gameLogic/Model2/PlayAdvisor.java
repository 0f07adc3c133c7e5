/*
 * Chooses a move for one seat of a four-seat card game whose hands, seat states and current play
 * come from the RoundData singleton. suggestPlay sends a seat that made the last play to
 * chooseLeadPlay and any other seat to choosePlay, and a null result means pass. Both paths first
 * build, for every seat, a map from each candidate CardSet to a score, with bombs stored at -2,
 * blocking pieces at -1 and split plays at -3. Single cards are compared by the key rank * 4 +
 * suit ordinal. classifySets sorts the advising seat's own sets into five static buckets that
 * shouldHoldBack and chooseLeadPlay read afterwards, so it has to run earlier in the same call.
 */
package gameLogic.Model2;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import gameLogic.Model2.CardSet.EvalueType;
import gameLogic.Model2.RoundData.PlayerState;

public class PlayAdvisor {

    /**
     * Five buckets rebuilt by classifySets for one seat. A set goes to safeSets when topStatus
     * stays 1; otherwise it goes to defenseSets when both blocked and lowStatus are 1, chainedSets
     * when only blocked is, winningSets when only lowStatus is, and riskySets when neither is.
     * They are static and shared, so a later classifySets call for another seat overwrites what an
     * earlier one left.
     */
    static ArrayMap<CardSet, Integer> safeSets = new ArrayMap<>();
    static ArrayMap<CardSet, Integer> riskySets = new ArrayMap<>();
    static ArrayMap<CardSet, Integer> chainedSets = new ArrayMap<>();
    static ArrayMap<CardSet, Integer> winningSets = new ArrayMap<>();
    static ArrayMap<CardSet, Integer> defenseSets = new ArrayMap<>();

    /**
     * Returns the cards to play for seat id, or null to pass. The lead path is taken whenever id
     * equals the last seat that played, whatever the current play holds.
     */
    public static Array<CardModel> suggestPlay(int id) {

        Array<CardModel> currentPlay = RoundData.getInstance().getPlayedCards();
        if (id == RoundData.getInstance().getLastPlayedId()) {
            CardSet chosen = chooseLeadPlay(id);
            return chosen.getCards();
        }
        // This precheck looks for sets beating the current play in the hand of the seat whose turn
        // it is. When there are none the method passes without calling choosePlay, and choosePlay
        // itself may still pass by returning null.
        Array<CardModel> playerCard = RoundData.getInstance().getCardSet(RoundData.getInstance().getTurnId()).getCards();
        Array<CardSet> bestSets = CardSetRules.findBeatingSets(playerCard, currentPlay, false);
        if ((bestSets != null) && (bestSets.size > 0)) {
            CardSet chosen = choosePlay(id, currentPlay);
            if (chosen != null) {
                return chosen.getCards();
            }
        }
        return null;
    }

    /**
     * When true, choosePlay skips its allOthersBlocked pass. It also enables the branch that plays
     * the highest-ranked beating set without waiting for two seats to have WON.
     */
    public static boolean aggressive = false;

    /**
     * True only when playerWon has WON, id is the next seat after it that is neither WON nor DEAD,
     * and no PLAYING seat other than those two has a set in allSets that beats currentPlay. The
     * seat count is fixed at four.
     */
    static boolean allOthersBlocked(int id, int playerWon, ArrayMap<CardSet, Integer>[] allSets, Array<CardModel> currentPlay) {
        if (isNextPlayer(id, playerWon) && (RoundData.getInstance().getPlayerState(playerWon) == PlayerState.WON)) {
            for (int i = 0; i < 4; i++) {
                if ((i != id) && (i != playerWon) && (RoundData.getInstance().getPlayerState(i) == PlayerState.PLAYING)) {
                    for (int k = 0; k < allSets[i].size; k++) {
                        if (allSets[i].getKeyAt(k).beats(currentPlay)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Decides whether seat id should play set by looking at the hand left afterwards, and returns
     * set itself, another set taken from the remainder, or null meaning do not play it. An empty
     * remainder returns set in both modes. With holdBack true, set is returned when the remainder
     * is one valid set or becomes empty or one valid set once unbeatable groups are stripped. With
     * holdBack false, an unbeatable remainder group that beats set is returned, but only when
     * every remainder group is unbeatable.
     */
    static CardSet reduceSet(int id, CardSet set, boolean holdBack, ArrayMap<CardSet, Integer>[] allSets) {
        // Works on a copy of the hand and removes cards by identity, so set must hold the same
        // CardModel instances as the hand; cards of set not found there are ignored.
        Array<CardModel> reduced = new Array<>(RoundData.getInstance().getCardSet(id).getCards());
        //remove played set
        for (int i = 0; i < set.getCards().size; i++) {
            reduced.removeValue(set.getCards().get(i), true);
        }
        if (reduced.size <= 0) {
            return set;
        }
        if (holdBack) { //check if there are any unbeatable sets
            if (CardSetRules.getSetType(reduced) != CardSet.EvalueType.NULL) {
                return set; // the rest of the hand is one set
            }
            // Regroups the remainder into consecutive sets plus single cards. Removing a card that
            // an earlier group already took out is a no-op for the Array.
            ArrayMap<CardSet, Integer> reducedMap = CardSetRules.addSingleCards(reduced, CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(reduced)), false);
            //count sets that are unbeatable and keep them, reduce the rest.
            for (int i = 0; i < reducedMap.size; i++) {
                // Unbeatable here counts every seat except id that is not DEAD, WON seats
                // included, because onlyPlaying is false.
                if (isUnbeatable(id, reducedMap.getKeyAt(i).getCards(), allSets, false)) {
                    //remove unbeatable sets
                    for (int j = 0; j < reducedMap.getKeyAt(i).getCards().size; j++) {
                        reduced.removeValue(reducedMap.getKeyAt(i).getCards().get(j), true);
                    }
                }
            }
            // A leftover that getSetType reports as NULL means the hand would stay awkward after
            // this play, so null tells the caller to hold back.
            if ((reduced.size > 0) && (CardSetRules.getSetType(reduced) == CardSet.EvalueType.NULL)) {
                return null;
            }
            return set; //can not reduce, need to play

        } else {
            //play a set that does not break all the unbeatable sets
            CardSet bestSet = new CardSet();
            ArrayMap<CardSet, Integer> reducedMap = CardSetRules.addSingleCards(reduced, CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(reduced)), false);
            //count sets that are unbeatable and keep them, reduce the rest
            for (int i = 0; i < reducedMap.size; i++) {
                if (isUnbeatable(id, reducedMap.getKeyAt(i).getCards(), allSets, false)) {
                    // If several unbeatable groups beat set, the last one in map order is kept;
                    // its cards are copied into a new CardSet.
                    if (reducedMap.getKeyAt(i).beats(set.getCards())) {
                        Array<CardModel> newCard = new Array<>(reducedMap.getKeyAt(i).getCards());
                        bestSet = new CardSet(newCard);
                    }
                    //remove unbeatable sets
                    for (int j = 0; j < reducedMap.getKeyAt(i).getCards().size; j++) {
                        reduced.removeValue(reducedMap.getKeyAt(i).getCards().get(j), true);
                    }
                }
            }
            // Any beatable leftover, or no unbeatable group able to beat set, yields null.
            if ((reduced.size <= 0) && (bestSet.getCards().size > 0)) {
                return bestSet;
            } else {
                return null;
            }

        }

    }

    /**
     * Picks seat id's answer to currentPlay, or null to pass. The steps run in fixed priority.
     * First come bomb answers to rank 12 singles and pairs, to six-card pair straights and to four
     * of a kind. Then the whole hand if it beats the play, a pass when allOthersBlocked, the first
     * beating set reduceSet approves, and the highest beating set once two seats have WON or in
     * aggressive mode. After that comes the lower of a split play and the lowest beating set
     * unless shouldHoldBack, and finally, for hands of 13 or more cards, smaller pieces.
     */
    private static CardSet choosePlay(int id, Array<CardModel> currentPlay) {
        CardSet wonBomb;
        // Check for bombs when two has been played.
        Array<CardModel> playerCards = RoundData.getInstance().getCardSet(id).getCards();
        // Bombs are drawn from id's live hand, and the bomb branches below return the first
        // qualifying bomb in the order extractBombs gives.
        Array<CardSet> bombs = CardSetRules.extractBombs(playerCards);
        // The rank 12 test looks only at the first card of the current play.
        if (currentPlay.size > 0 && currentPlay.get(0).getRank() == 12 && bombs.size > 0) {
            if (CardSetRules.getSetType(currentPlay) == CardSet.EvalueType.SINGLE) {
                // Against a rank 12 single any bomb answers, so the first one is taken.
                Array<CardModel> newCard = new Array<>(bombs.get(0).getCards());
                wonBomb = new CardSet(newCard);
                return wonBomb;
            }
            if (CardSetRules.getSetType(currentPlay) == CardSet.EvalueType.PAIR) { //if two has been played and has a bomb
                for (int i = 0; i < bombs.size; i++) {
                    if (CardSetRules.getSetType(bombs.get(i).getCards()) == CardSet.EvalueType.FOUR_OF_KIND) {
                        Array<CardModel> newCard = new Array<>(bombs.get(i).getCards());
                        wonBomb = new CardSet(newCard);
                        return wonBomb;
                    }
                    // Against a rank 12 pair only a FOUR_OF_KIND bomb or a bomb of exactly eight
                    // cards is taken; other bombs are skipped.
                    if (bombs.get(i).getCards().size == 8) {
                        Array<CardModel> newCard = new Array<>(bombs.get(i).getCards());
                        wonBomb = new CardSet(newCard);
                        return wonBomb;
                    }
                }
            }
        }
        // A six-card PAIR_STRAINGHT is answered by a FOUR_OF_KIND or any bomb of eight or more
        // cards.
        if ((bombs.size > 0) && (CardSetRules.getSetType(currentPlay) == CardSet.EvalueType.PAIR_STRAINGHT) && (currentPlay.size == 6)) {
            for (int i = 0; i < bombs.size; i++) {
                if (CardSetRules.getSetType(bombs.get(i).getCards()) == CardSet.EvalueType.FOUR_OF_KIND) {
                    Array<CardModel> newCard = new Array<>(bombs.get(i).getCards());
                    wonBomb = new CardSet(newCard);
                    return wonBomb;
                }
                if (bombs.get(i).getCards().size >= 8) {
                    Array<CardModel> newCard = new Array<>(bombs.get(i).getCards());
                    wonBomb = new CardSet(newCard);
                    return wonBomb;
                }
            }

        }
        // Against FOUR_OF_KIND only bombs of eight or more cards are considered.
        if ((bombs.size > 0) && (CardSetRules.getSetType(currentPlay) == CardSet.EvalueType.FOUR_OF_KIND)) {
            //if four of a kind has been played
            for (int i = 0; i < bombs.size; i++) {
                if (bombs.get(i).getCards().size >= 8) {
                    Array<CardModel> newCard = new Array<>(bombs.get(i).getCards());
                    wonBomb = new CardSet(newCard);
                    return wonBomb;
                }
            }
        }
        // Generate all sets that can be played,
        // then classify them: safe, risky, chained, winning and defense.

        if (playerCards.size == currentPlay.size) { //check  if the it can play whole hand
            Array<CardModel> newCard = new Array<>(playerCards);
            CardSet set = new CardSet(newCard);
            if (set.beats(currentPlay)) {
                return set;
            }
        }

        @SuppressWarnings("unchecked")
        ArrayMap<CardSet, Integer>[] allSets = new ArrayMap[4];
        // Despite its name this flag ends false as soon as CardSetRules.containsTwo is true for
        // any of the four hands. Only then are bombs pulled out of each hand before grouping.
        boolean twoInHand = true;
        for (int i = 0; i < 4; i++) {
            if (CardSetRules.containsTwo(RoundData.getInstance().getCardSet(i).getCards())) {
                twoInHand = false;
                break;
            }
        }
        for (int i = 0; i < 4; i++) {
            Array<CardModel> handCards = new Array<>();
            // DEAD seats are modelled with an empty hand.
            if (RoundData.getInstance().getPlayerStates()[i] != PlayerState.DEAD) {
                handCards = new Array<>(RoundData.getInstance().getCardSet(i).getCards());
            }
            Array<CardSet> handBombs = CardSetRules.extractBombs(handCards);
            //if a hand holds a two, remove bombs
            if (!twoInHand) {
                for (int j = 0; j < handBombs.size; j++) {
                    for (int k = 0; k < handBombs.get(j).getCards().size; k++) {
                        handCards.removeValue(handBombs.get(j).getCards().get(k), true);
                    }
                }
            }
            ArrayMap<CardSet, Integer> consecutives = CardSetRules.addSingleCards(handCards, CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(handCards)), false);
            // Each bomb is added back as one entry scored -2, whether or not its cards were
            // removed above. classifySets skips entries with that score.
            for (int j = 0; j < handBombs.size; j++) {
                consecutives.put(new CardSet(handBombs.get(j).getCards()), -2);
            }
            allSets[i] = consecutives;

        }

        // Classification runs before blocking pieces are added, so the -1 entries from
        // addBlockingSets are not in the buckets here, unlike in chooseLeadPlay.
        classifySets(id, allSets);
        // Seats are extended in order 0 to 3, and addBlockingSets reads other seats' maps. Later
        // seats are therefore tested against earlier seats' maps that already include their
        // blocking pieces.
        for (int i = 0; i < 4; i++) {
            allSets[i] = addBlockingSets(i, allSets); // add sets that can not beat
        }
        // Returning null passes. That happens only when not aggressive, the last player to play is
        // WON, id is the next active seat after it, and no other PLAYING seat holds a set that
        // beats the current play.
        if (!aggressive && allOthersBlocked(id, RoundData.getInstance().getLastPlayedId(), allSets, currentPlay)) {
            return null;
        }

        // Tracks the beating set whose first card has the lowest rank. Ties keep the earlier
        // entry, and bomb entries can be chosen too.
        CardSet nonBombSet = new CardSet();
        boolean holdBack;
        for (int i = 0; i < allSets[id].size; i++) {
            if (allSets[id].getKeyAt(i).beats(currentPlay)) {
                // holdBack is true when no PLAYING opponent can beat this set, which makes
                // reduceSet keep the set itself rather than look for a replacement.
                holdBack = isUnbeatable(id, allSets[id].getKeyAt(i).getCards(), allSets, true);
                CardSet reduced = reduceSet(id, allSets[id].getKeyAt(i), holdBack, allSets);
                // The first set in map order that beats the play and passes reduceSet is returned
                // at once, so map order decides among several acceptable answers.
                if ((reduced != null) && (reduced.getCards().size > 0)) {
                    return reduced;
                }
            }
            if (((nonBombSet == null) || (nonBombSet.getCards().size <= 0) || nonBombSet.getCards().get(0).getRank() > allSets[id].getKeyAt(i).getCards().get(0).getRank())
                    && (allSets[id].getKeyAt(i).beats(currentPlay))
                    ) {
                nonBombSet = allSets[id].getKeyAt(i);
            }
        }

        // Once at least two seats have WON, or in aggressive mode, a PLAYING seat facing an
        // opponent that hasOpponentPlay says can still play throws its highest beating set.
        if (((RoundData.getInstance().countWon() >= 2) || aggressive) && (RoundData.getInstance().getPlayerState(id) == PlayerState.PLAYING) && hasOpponentPlay(id, allSets)) { //aggressive and has at least one opponent left
            Array<CardSet> tempSets = new Array<>();
            for (int i = 0; i < allSets[id].size; i++) {
                if (allSets[id].getKeyAt(i).beats(currentPlay)) {
                    tempSets.add(allSets[id].getKeyAt(i));
                }
            }
            // groupByRank orders by first-card rank ascending and empties tempSets. peek takes the
            // last element, a set of the highest first rank, the last such in map order.
            tempSets = groupByRank(tempSets);
            if (tempSets.size > 0) {
                return tempSets.peek();
            }
        }
        // shouldHoldBack returning true discards the lowest beating set, so only a split play or
        // the heavy-hand fallback can still answer.
        if ((nonBombSet != null) && (nonBombSet.getCards().size > 0) && shouldHoldBack(id, nonBombSet, isUnbeatable(id, nonBombSet.getCards(), allSets, true), currentPlay, allSets)) {
            nonBombSet = null;
        }

        //look for a beating set split from a bigger set
        CardSet separateSet = findSplitPlay(id, currentPlay, allSets);
        // The split set wins when there is no usable lowest beating set or when its first card has
        // a smaller order key. Example: a first card of rank 4, suit ordinal 1 (key 17) wins over
        // rank 5, suit ordinal 0 (key 20).
        if ((separateSet != null) && (separateSet.getCards().size > 0) && ((nonBombSet == null) || (nonBombSet != null && (nonBombSet.getCards().size <= 0)) || (separateSet.getCards().get(0).getRank() * 4 + separateSet.getCards().get(0).getSuit().ordinal() < nonBombSet.getCards().get(0).getRank() * 4 + nonBombSet.getCards().get(0).getSuit().ordinal()))) {
            // If reduceSet suggests a replacement it is used; otherwise the split set is played
            // even when reduceSet returned null.
            CardSet attempt = reduceSet(id, separateSet, isUnbeatable(id, separateSet.getCards(), allSets, true), allSets);
            if ((attempt != null) && (attempt.getCards().size > 0)) {
                separateSet = attempt;
            }
            return separateSet;
        }

        if ((nonBombSet != null) && (nonBombSet.getCards().size > 0)) {
            return nonBombSet;

        } else {
            // Only hands of 13 or more cards with an opponent still able to play search further;
            // other seats pass here.
            if (isHandHeavy(id, allSets)) {
                // The map is widened with smaller subsets and single cards so that a piece of a
                // larger set can answer. The beating entry with the lowest first-card rank is
                // chosen.
                allSets[id] = CardSetRules.addSmallerSets(allSets[id]);
                allSets[id] = CardSetRules.addSingleCards(playerCards, allSets[id], true);
                CardSet heavySet = new CardSet();
                for (int i = 0; i < allSets[id].size; i++) {
                    if (((heavySet == null) || (heavySet.getCards().size <= 0) || heavySet.getCards().get(0).getRank() > allSets[id].getKeyAt(i).getCards().get(0).getRank()) && (allSets[id].getKeyAt(i).beats(currentPlay))) {
                        heavySet = allSets[id].getKeyAt(i);
                    }
                }

                // The split set is taken over the heavy choice unless the split set beats that
                // choice.
                if ((separateSet != null) && (separateSet.getCards().size > 0) && (heavySet != null) && (heavySet.getCards().size > 0) && !separateSet.beats(heavySet.getCards())) {
                    return separateSet;
                }
                if ((heavySet != null) && (heavySet.getCards().size > 0)) {
                    return heavySet;

                } else {
                    // Last resort: the first set findBeatingSets returns with its true flag, or a
                    // pass when it finds none.
                    Array<CardSet> heavyListSet = CardSetRules.findBeatingSets(playerCards, currentPlay, true);
                    if ((heavyListSet != null) && (heavyListSet.size > 0)) {
                        return heavyListSet.get(0);
                    } else {
                        return null; //can not beat
                    }

                }

            } else {
                return null; //can not beat
            }

        }
    }

    /**
     * Buckets each non-bomb set of seat id using three flags computed against the other seats; the
     * static bucket fields describe the mapping. Singles are judged against opponents' first and
     * last hand cards, larger sets against opponents' sets of the same type and size. Only larger
     * sets can be blocked.
     */
    private static void classifySets(int id, ArrayMap<CardSet, Integer>[] allSets) {
        // Classify all sets by strength of sets.
        safeSets.clear();
        riskySets.clear();
        chainedSets.clear();
        winningSets.clear();
        defenseSets.clear();
        int lowStatus = 0, blocked = 0, topStatus = 0;
        for (int i = 0; i < allSets[id].size; i++) {
            if (allSets[id].getValueAt(i) == -2) {
                continue;
            }
            // For a single, topStatus survives only if no non-DEAD opponent's first card has a
            // lower order key. lowStatus survives only if no such opponent's last card has a
            // higher one. An empty opponent hand changes neither flag.
            if (allSets[id].getKeyAt(i).getCards().size == 1) {
                topStatus = 1;
                lowStatus = 1;
                for (int j = 0; j < 4; j++) {
                    if (j != id && RoundData.getInstance().getPlayerStates()[j] != PlayerState.DEAD) {
                        Array<CardModel> checkCard = RoundData.getInstance().getCardSet(j).getCards();
                        if (checkCard.size > 0 && checkCard.get(0).getRank() * 4 + checkCard.get(0).getSuit().ordinal() < allSets[id].getKeyAt(i).getCards().get(0).getRank() * 4 + allSets[id].getKeyAt(i).getCards().get(0).getSuit().ordinal()) {
                            topStatus = 0;
                        }
                        if (checkCard.size > 0 && checkCard.get(checkCard.size - 1).getRank() * 4 + checkCard.get(checkCard.size - 1).getSuit().ordinal() > allSets[id].getKeyAt(i).getCards().get(0).getRank() * 4 + allSets[id].getKeyAt(i).getCards().get(0).getSuit().ordinal()) {
                            lowStatus = 0;
                        }
                    }
                }
                blocked = 0;
            } else {
                lowStatus = 1;
                topStatus = 1;
                for (int j = 0; j < 4; j++) {
                    // Every other seat counts here, DEAD ones included. Any seat without a set of
                    // matching type and size clears topStatus, so a larger set stays safe only
                    // when every other seat holds matching sets and it beats none of them.
                    if (j != id) {
                        boolean canBlock = false;
                        for (int k = 0; k < allSets[j].size; k++) {
                            // Only opponent sets of the same type and size count. A match this
                            // set beats clears topStatus, a match it does not beat clears
                            // lowStatus, and an opponent with no match at all also clears
                            // topStatus.
                            if (allSets[id].getKeyAt(i).getType() == allSets[j].getKeyAt(k).getType() && allSets[id].getKeyAt(i).getCards().size == allSets[j].getKeyAt(k).getCards().size) {
                                if (allSets[id].getKeyAt(i).beats(allSets[j].getKeyAt(k).getCards())) {
                                    topStatus = 0;
                                }
                                if (!allSets[id].getKeyAt(i).beats(allSets[j].getKeyAt(k).getCards())) {
                                    lowStatus = 0;
                                }
                                canBlock = true;
                            }
                        }
                        if (canBlock == false) {
                            topStatus = 0;
                        }
                    }
                }
                // blocked is set when this set beats a same-type, same-size set of seat id - 1.
                // Seat 0 is never blocked, since there is no wrap to seat 3.
                if (id != 0) {
                    blocked = 0;
                    for (int k = 0; k < allSets[id - 1].size; k++) {
                        if ((allSets[id].getKeyAt(i).getType() == allSets[id - 1].getKeyAt(k).getType()) && (allSets[id].getKeyAt(i).getCards().size == allSets[id - 1].getKeyAt(k).getCards().size) && allSets[id].getKeyAt(i).beats(allSets[id - 1].getKeyAt(k).getCards())) {
                            blocked = 1;
                        }
                    }
                } else {
                    blocked = 0;
                }
            }

            if (topStatus == 1) {
                safeSets.put(allSets[id].getKeyAt(i), allSets[id].getValueAt(i));
            } else if (blocked == 1) {
                if (lowStatus == 1) {
                    defenseSets.put(allSets[id].getKeyAt(i), allSets[id].getValueAt(i));
                } else {
                    chainedSets.put(allSets[id].getKeyAt(i), allSets[id].getValueAt(i));
                }
            } else {
                if (lowStatus == 1) {
                    winningSets.put(allSets[id].getKeyAt(i), allSets[id].getValueAt(i));
                } else {
                    riskySets.put(allSets[id].getKeyAt(i), allSets[id].getValueAt(i));
                }
            }

        }
        // sortedByRank drains each bucket into a new map ordered by first-card order key, which is
        // why the static fields are reassigned.
        safeSets = sortedByRank(safeSets);
        riskySets = sortedByRank(riskySets);
        chainedSets = sortedByRank(chainedSets);
        winningSets = sortedByRank(winningSets);
        defenseSets = sortedByRank(defenseSets);
    }

    /**
     * Adds to seat id's map, each scored -1, the pieces split from its own sets whose every part
     * is unbeatable by the other non-DEAD seats, and returns the same map instance. Pairs and
     * triples yield all their single cards, and triples also yield each single-plus-pair split.
     * Straights of six or more cards yield two-part splits whose parts both have at least three
     * cards.
     */
    private static ArrayMap<CardSet, Integer> addBlockingSets(int id, ArrayMap<CardSet, Integer>[] allSets) {
        boolean canBlockSingle;
        ArrayMap<CardSet, Integer> allBlockCards = new ArrayMap<>();
        // Add unbeatable parts of pairs, triples and long straights
        for (int i = 0; i < allSets[id].size; i++) {
            switch (CardSetRules.getSetType(allSets[id].getKeyAt(i).getCards())) {
                case PAIR:
                    canBlockSingle = true;
                    // Every card must be an unbeatable single, checked against each opponent's
                    // highest card, before any is added.
                    for (int j = 0; j < 2; j++) {
                        Array<CardModel> tempCards = new Array<>();
                        tempCards.add(allSets[id].getKeyAt(i).getCards().get(j));
                        if (!isUnbeatable(id, tempCards, allSets, false)) {
                            canBlockSingle = false;
                        }
                    }
                    if (canBlockSingle) {
                        for (int j = 0; j < 2; j++) {
                            Array<CardModel> newCard = new Array<>();
                            newCard.add(allSets[id].getKeyAt(i).getCards().get(j));
                            allBlockCards.put(new CardSet(newCard), -1);
                        }
                    }
                    break;
                case THREE_OF_KIND:
                    canBlockSingle = true;
                    for (int j = 0; j < 3; j++) {
                        Array<CardModel> tempCards = new Array<>();
                        tempCards.add(allSets[id].getKeyAt(i).getCards().get(j));
                        if (!isUnbeatable(id, tempCards, allSets, false)) {
                            canBlockSingle = false;
                        }
                    }
                    if (canBlockSingle) {
                        for (int j = 0; j < 3; j++) {
                            Array<CardModel> newCard = new Array<>();
                            newCard.add(allSets[id].getKeyAt(i).getCards().get(j));
                            allBlockCards.put(new CardSet(newCard), -1);
                        }
                    }
                    //add two card block set
                    for (int j = 0; j < 3; j++) {
                        Array<CardModel> subset1 = new Array<>();
                        Array<CardModel> subset2 = new Array<>();
                        for (int k = 0; k < 3; k++) {
                            if (k == j) {
                                subset1.add(allSets[id].getKeyAt(i).getCards().get(k));
                            } else {
                                subset2.add(allSets[id].getKeyAt(i).getCards().get(k));
                            }
                        }
                        if (isUnbeatable(id, subset1, allSets, false) && isUnbeatable(id, subset2, allSets, false)) {

                            allBlockCards.put(new CardSet(subset1), -1);
                            allBlockCards.put(new CardSet(subset2), -1);
                        }
                    }
                    break;
                case STRAINGHT:
                    // The cut after index j runs from 2 to size - 4, so both parts have at least
                    // three cards. Six cards give one cut, 3+3; seven give 3+4 and 4+3; eight give
                    // 3+5, 4+4 and 5+3.
                    if (allSets[id].getKeyAt(i).getCards().size >= 6) {
                        for (int j = 2; j < allSets[id].getKeyAt(i).getCards().size - 3; j++) {
                            Array<CardModel> subset1 = new Array<>();
                            Array<CardModel> subset2 = new Array<>();
                            for (int k = 0; k < allSets[id].getKeyAt(i).getCards().size; k++) {
                                if (k <= j) {
                                    subset1.add(allSets[id].getKeyAt(i).getCards().get(k));
                                } else {
                                    subset2.add(allSets[id].getKeyAt(i).getCards().get(k));
                                }
                            }
                            if (isUnbeatable(id, subset1, allSets, false) && isUnbeatable(id, subset2, allSets, false)) {
                                allBlockCards.put(new CardSet(subset1), -1);
                                allBlockCards.put(new CardSet(subset2), -1);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Pieces are collected first and merged after the loop, so the map being iterated does not
        // grow underneath it.
        for (int k = 0; k < allBlockCards.size; k++) {
            allSets[id].put(allBlockCards.getKeyAt(k), allBlockCards.getValueAt(k));
        }
        return allSets[id];

    }

    /**
     * Returns the index of the set whose first card has the smallest order key, keeping the
     * earlier index on ties. An empty or one-entry map gives 0.
     */
    private static int indexOfLowest(ArrayMap<CardSet, Integer> sets) {
        // Find lowest valued set by the first card.
        int lowestRank = 0;
        for (int i = 1; i < sets.size; i++) {
            if (sets.getKeyAt(i).getCards().get(0).getRank() * 4 + sets.getKeyAt(i).getCards().get(0).getSuit().ordinal() < sets.getKeyAt(lowestRank).getCards().get(0).getRank() * 4 + sets.getKeyAt(lowestRank).getCards().get(0).getSuit().ordinal()) {
                lowestRank = i;
            }
        }
        return lowestRank;
    }

    /**
     * Also needs hasOpponentPlay to hold, so a 13-card hand facing no opponent able to play is not
     * heavy.
     */
    static boolean isHandHeavy(int id, ArrayMap<CardSet, Integer>[] allSets) {
        // Determine if a hand has 13 or more cards when there is still an opponent left.
        if (RoundData.getInstance().getCardSet(id).getCards().size >= 13 && hasOpponentPlay(id, allSets)) {
            return true;
        }
        return false;
    }

    /**
     * A single is beaten when some qualifying opponent's highest card orders above it. Larger sets
     * are beaten when some set in that opponent's map beats them. DEAD seats never
     * count; with onlyPlaying, only PLAYING seats count. With no qualifying opponent the result is
     * true.
     */
    public static boolean isUnbeatable(int id, Array<CardModel> curr, ArrayMap<CardSet, Integer>[] allSets, boolean onlyPlaying) {
        // Determines if a set is unbeatable, accepts a param to only consider players still playing.
        for (int i = 0; i < 4; i++) {
            // checkPlayer is 1 for every seat when onlyPlaying is false, and only for PLAYING
            // seats otherwise.
            int checkPlayer;
            if (!onlyPlaying || RoundData.getInstance().getPlayerStates()[i] == PlayerState.PLAYING) {
                checkPlayer = 1;
            } else {
                checkPlayer = 0;
            }
            if (i != id && checkPlayer == 1 && RoundData.getInstance().getPlayerStates()[i] != PlayerState.DEAD) {
                if (curr.size == 1) {
                    // Singles ignore the maps. Example: curr of rank 7, suit ordinal 2 has key 30,
                    // and an opponent whose highest card is rank 7, suit ordinal 3 (key 31) makes
                    // it beatable.
                    CardModel highest = CardSetRules.getHighestCard(RoundData.getInstance().getCardSet(i).getCards());
                    if (highest != null && highest.getRank() * 4 + highest.getSuit().ordinal() > curr.get(0).getRank() * 4 + curr.get(0).getSuit().ordinal()) {
                        return false;
                    }
                } else {
                    // Larger sets are tested against every entry in that seat's map, including
                    // bombs and any blocking pieces already added.
                    for (int j = 0; j < allSets[i].size; j++) {
                        if (allSets[i].getKeyAt(j).beats(curr)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns true when id is the first seat after playerWon, going 0-1-2-3 and wrapping, that is
     * neither WON nor DEAD; id equal to playerWon gives false. Example: playerWon 3 with seat 0
     * WON makes seat 1 the next player.
     */
    static boolean isNextPlayer(int id, int playerWon) {
        // Check if id passed in follows playerWon in turn order, skipping those who are dead or have won.
        if (id == playerWon) {
            return false;
        }
        playerWon++;
        if (playerWon > 3) {
            playerWon = 0;
        }
        // Precondition: at least one seat is neither WON nor DEAD, or this loop does not end.
        while (RoundData.getInstance().getPlayerState(playerWon) == PlayerState.WON || RoundData.getInstance().getPlayerState(playerWon) == PlayerState.DEAD) {
            playerWon++;
            if (playerWon > 3) {
                playerWon = 0;
            }
        }
        if (playerWon == id) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when some PLAYING seat other than id has a set that reduceSet, run from that seat's own
     * view, would let it play.
     */
    static boolean hasOpponentPlay(int id, ArrayMap<CardSet, Integer>[] allSets) {
        boolean unbeatable = false;

        for (int i = 0; i < 4; i++) {
            if (i != id && RoundData.getInstance().getPlayerState(i) == PlayerState.PLAYING) {
                for (int j = 0; j < allSets[i].size; j++) {
                    // Unbeatability for the opponent uses onlyPlaying false, so WON seats count as
                    // possible beaters here.
                    unbeatable = isUnbeatable(i, allSets[i].getKeyAt(j).getCards(), allSets, false);
                    CardSet reduced = reduceSet(i, allSets[i].getKeyAt(j), unbeatable, allSets);
                    if ((reduced != null) && (reduced.getCards().size > 0)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns true to hold back nonBombSet. It is played at once when unbeatable and in neither
     * winningSets nor defenseSets. Otherwise all seats' sets matching currentPlay's type and size
     * are sorted by last card and split into two halves. The candidate is played when it sits in
     * the first half, or when id has more than one extra set in the second half. With at most one
     * matching own set, pairs and triples consult canReplaceWith and other types are played.
     */
    static boolean shouldHoldBack(int id, CardSet nonBombSet, boolean unbeatable, Array<CardModel> currentPlay, ArrayMap<CardSet, Integer>[] allSets) {
        boolean isInControlSet = false;
        // Membership uses isSameSet, a card-by-card order-key match, so copies of a bucket entry
        // still count.
        for (int i = 0; i < winningSets.size; i++) {
            if (isSameSet(nonBombSet.getCards(), winningSets.getKeyAt(i).getCards())) {
                isInControlSet = true;
                break;
            }
        }
        for (int i = 0; i < defenseSets.size; i++) {
            if (isSameSet(nonBombSet.getCards(), defenseSets.getKeyAt(i).getCards())) {
                isInControlSet = true;
                break;
            }
        }
        if (unbeatable && !isInControlSet) {
            return false;
        }
        ArrayMap<CardSet, Integer> allSetsOfSameType = new ArrayMap<>();
        // Includes id's own sets and any blocking or bomb entries whose type and size match the
        // current play.
        for (int i = 0; i < 4; i++) { //collect sets of the played type from all players
            for (int j = 0; j < allSets[i].size; j++) {
                if ((CardSetRules.getSetType(allSets[i].getKeyAt(j).getCards()) == CardSetRules.getSetType(currentPlay)) && (allSets[i].getKeyAt(j).getCards().size == currentPlay.size)) {
                    CardSet setCopy = new CardSet(allSets[i].getKeyAt(j).getCards());
                    allSetsOfSameType.put(setCopy, allSets[i].getValueAt(j));
                }
            }
        }
        //sort
        allSetsOfSameType = sortMapByRank(allSetsOfSameType);
        //separate upper and lower half
        ArrayMap<CardSet, Integer> upperMap = new ArrayMap<>();
        ArrayMap<CardSet, Integer> lowerMap = new ArrayMap<>();
        // Entries ascend by last card, so upperMap takes the lower-ranked first floor(n / 2)
        // entries. Example: n = 5 puts indexes 0 and 1 in upperMap and 2 to 4 in lowerMap.
        for (int i = 0; i < Math.floor(allSetsOfSameType.size / 2f); i++) {
            upperMap.put(allSetsOfSameType.getKeyAt(i), allSetsOfSameType.getValueAt(i));
        }
        for (int i = (int) Math.floor(allSetsOfSameType.size / 2f); i < allSetsOfSameType.size; i++) {
            lowerMap.put(allSetsOfSameType.getKeyAt(i), allSetsOfSameType.getValueAt(i));
        }
        //move single cards and pairs of rank 7 and below in lower half to upper half
        for (int i = 0; i < lowerMap.size; i++) {
            // Singles and pairs whose first card has rank 7 or less are moved out of lowerMap as
            // well. The i-- makes the loop recheck the entry that slides into the removed slot.
            if ((CardSetRules.getSetType(lowerMap.getKeyAt(i).getCards()) == CardSet.EvalueType.SINGLE) || (CardSetRules.getSetType(lowerMap.getKeyAt(i).getCards()) == CardSet.EvalueType.PAIR)) {
                if (lowerMap.getKeyAt(i).getCards().get(0).getRank() <= 7) {
                    CardSet movedSet = lowerMap.getKeyAt(i);
                    int score = lowerMap.getValueAt(i);
                    lowerMap.removeKey(movedSet);
                    upperMap.put(movedSet, score);
                    i--;
                }
            }
        }
        // A candidate found in upperMap is played; isSameSet never matches a NULL-type candidate.
        for (int i = 0; i < upperMap.size; i++) {
            if (isSameSet(nonBombSet.getCards(), upperMap.getKeyAt(i).getCards())) {
                return false;
            }
        }
        // Counts how many of id's own matching sets appear in each half, each set counted at most
        // once per half.
        int numSameTypePlayerInLower = 0;
        int numSameTypePlayerInUpper = 0;
        for (int i = 0; i < allSets[id].size; i++) {
            if ((CardSetRules.getSetType(allSets[id].getKeyAt(i).getCards()) == CardSetRules.getSetType(currentPlay)) && (allSets[id].getKeyAt(i).getCards().size == currentPlay.size)) {
                for (int k = 0; k < lowerMap.size; k++) {
                    if (isSameSet(allSets[id].getKeyAt(i).getCards(), lowerMap.getKeyAt(k).getCards())) {
                        numSameTypePlayerInLower++;
                        break;
                    }
                }
                for (int k = 0; k < upperMap.size; k++) {
                    if (isSameSet(allSets[id].getKeyAt(i).getCards(), upperMap.getKeyAt(k).getCards())) {
                        numSameTypePlayerInUpper++;
                        break;
                    }
                }
            }

        }
        // Example: three own sets in lowerMap and one in upperMap give 3 > 2, so the candidate is
        // played.
        if (numSameTypePlayerInLower > numSameTypePlayerInUpper + 1) {
            return false;
        }
        // With zero or one own matching set, the choice depends on whether a smaller piece could
        // stand in. That piece is the last card of a pair, or for a triple its last card and then
        // its last and first cards.
        if (numSameTypePlayerInLower + numSameTypePlayerInUpper <= 1) {
            if (CardSetRules.getSetType(nonBombSet.getCards()) == CardSet.EvalueType.PAIR) {
                Array<CardModel> tempCards = new Array<>();
                tempCards.add(nonBombSet.getCards().peek());
                return canReplaceWith(id, nonBombSet, tempCards, allSets);
            }
            if (CardSetRules.getSetType(nonBombSet.getCards()) == CardSet.EvalueType.THREE_OF_KIND) {
                Array<CardModel> tempCards = new Array<>();
                tempCards.add(nonBombSet.getCards().peek());
                if (canReplaceWith(id, nonBombSet, tempCards, allSets)) {
                    return true;
                } else {
                    tempCards.add(nonBombSet.getCards().first());
                    return canReplaceWith(id, nonBombSet, tempCards, allSets);
                }
            }
            return false;
        }
        // Two or more own matching sets without a large second-half surplus lead to holding back.
        return true;

    }

    /**
     * Redoes the half split of shouldHoldBack for the shape of tempCards, with selectedSet swapped
     * for tempCards in id's hand. Returns true when id would then have more than one such set but
     * no more than one extra in the second half; the caller treats true as a reason to hold back.
     */
    static boolean canReplaceWith(int id, CardSet selectedSet, Array<CardModel> tempCards, ArrayMap<CardSet, Integer>[] allSets) {
        // if take out selected set and replace with tempCards, would you need more sets in upper list
        ArrayMap<CardSet, Integer> allSetsOfSameType = new ArrayMap<>();
        ArrayMap<CardSet, Integer> upperMap = new ArrayMap<>();
        ArrayMap<CardSet, Integer> lowerMap = new ArrayMap<>();
        // Cards are removed by identity and tempCards are then appended. tempCards comes from
        // selectedSet, so its cards were just removed and are put back.
        Array<CardModel> newCards = new Array<>(RoundData.getInstance().getCardSet(id).getCards());
        for (int i = 0; i < selectedSet.getCards().size; i++) {
            newCards.removeValue(selectedSet.getCards().get(i), true);

        }
        for (int i = 0; i < tempCards.size; i++) {
            newCards.add(tempCards.get(i));
        }
        // Opponents' entries come from allSets, while id's entries come from regrouping the
        // modified hand below.
        for (int i = 0; i < 4; i++) {
            if (id != i) {
                for (int j = 0; j < allSets[i].size; j++) {
                    if ((CardSetRules.getSetType(allSets[i].getKeyAt(j).getCards()) == CardSetRules.getSetType(tempCards)) && (allSets[i].getKeyAt(j).getCards().size == tempCards.size)) {

                        CardSet setCopy = new CardSet(allSets[i].getKeyAt(j).getCards());
                        allSetsOfSameType.put(setCopy, allSets[i].getValueAt(j));
                    }
                }
            }
        }
        //check hand with selected set removed and replaced by tempcards
        ArrayMap<CardSet, Integer> allSingleSets = CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(newCards));
        allSingleSets = CardSetRules.addSingleCards(newCards, allSingleSets, false);
        for (int i = 0; i < allSingleSets.size; i++) {
            if ((CardSetRules.getSetType(allSingleSets.getKeyAt(i).getCards()) == CardSetRules.getSetType(tempCards)) && (allSingleSets.getKeyAt(i).getCards().size == tempCards.size)) {
                CardSet setCopy = new CardSet(allSingleSets.getKeyAt(i).getCards());
                allSetsOfSameType.put(setCopy, allSingleSets.getValueAt(i));
            }
        }
        //sort and separate by half
        allSetsOfSameType = sortMapByRank(allSetsOfSameType);
        for (int i = 0; i < Math.floor(allSetsOfSameType.size / 2f); i++) {
            upperMap.put(allSetsOfSameType.getKeyAt(i), allSetsOfSameType.getValueAt(i));
        }
        for (int i = (int) Math.floor(allSetsOfSameType.size / 2f); i < allSetsOfSameType.size; i++) {
            lowerMap.put(allSetsOfSameType.getKeyAt(i), allSetsOfSameType.getValueAt(i));
        }
        int numSameTypePlayerInLower = 0;
        int numSameTypePlayerInUpper = 0;

        for (int i = 0; i < upperMap.size; i++) {
            if (isSameSet(selectedSet.getCards(), upperMap.getKeyAt(i).getCards())) {
                return false;
            }
        }

        // Unlike the pool, the counts come from id's unmodified map in allSets, matched to the
        // halves by isSameSet.
        for (int i = 0; i < allSets[id].size; i++) {
            if ((CardSetRules.getSetType(allSets[id].getKeyAt(i).getCards()) == CardSetRules.getSetType(tempCards))
                    && (allSets[id].getKeyAt(i).getCards().size == tempCards.size)) {
                for (int k = 0; k < lowerMap.size; k++) {
                    if (isSameSet(allSets[id].getKeyAt(i).getCards(), lowerMap.getKeyAt(k).getCards())) {
                        numSameTypePlayerInLower++;
                        break;
                    }
                }
                for (int k = 0; k < upperMap.size; k++) {
                    if (isSameSet(allSets[id].getKeyAt(i).getCards(), upperMap.getKeyAt(k).getCards())) {
                        numSameTypePlayerInUpper++;
                        break;
                    }
                }
            }

        }
        // Example: one own set in each half gives 1 <= 2 and a total of 2 > 1, so the result is
        // true.
        return numSameTypePlayerInLower <= numSameTypePlayerInUpper + 1 && (numSameTypePlayerInLower + numSameTypePlayerInUpper > 1);
    }

    /**
     * Returns the set whose last card has the smallest order key, keeping the earliest on ties;
     * the map must not be empty.
     */
    static CardSet lowestSet(ArrayMap<CardSet, Integer> sets) {
        // Find lowest set by its last card.
        CardSet lowest = sets.getKeyAt(0);
        int lowestRank = lowest.getCards().get(lowest.getCards().size - 1).getRank() * 4 + lowest.getCards().get(lowest.getCards().size - 1).getSuit().ordinal();
        for (int i = 1; i < sets.size; i++) {
            if (sets.getKeyAt(i).getCards().get(sets.getKeyAt(i).getCards().size - 1).getRank() * 4 + sets.getKeyAt(i).getCards().get(sets.getKeyAt(i).getCards().size - 1).getSuit().ordinal() < lowestRank) {
                lowest = sets.getKeyAt(i);
                lowestRank = lowest.getCards().get(lowest.getCards().size - 1).getRank() * 4 + lowest.getCards().get(lowest.getCards().size - 1).getSuit().ordinal();
            }
        }
        return lowest;

    }

    /**
     * Selection sort by first-card order key through indexOfLowest; the input map ends empty.
     */
    private static ArrayMap<CardSet, Integer> sortedByRank(ArrayMap<CardSet, Integer> sets) {
        ArrayMap<CardSet, Integer> sorted = new ArrayMap<>();
        while (sets.size > 0) {
            int lowest = indexOfLowest(sets);
            sorted.put(sets.getKeyAt(lowest), sets.getValueAt(lowest));
            sets.removeIndex(lowest);
        }
        return sorted;
    }

    /**
     * Stable grouping by first-card rank alone, ignoring suits. Example: first ranks 5, 3, 5, 3
     * come out as 3, 3, 5, 5, each pair in its original order. The input array ends empty.
     */
    static Array<CardSet> groupByRank(Array<CardSet> sets) {
        //order sets by rank of their first card, lowest first
        Array<CardSet> validGroup;
        Array<CardSet> result = new Array<>();
        byte bestFirstRank;
        while (sets.size > 0) {
            bestFirstRank = sets.get(0).getCards().get(0).getRank();
            for (int i = 0; i < sets.size; i++) {
                if (bestFirstRank >= sets.get(i).getCards().get(0).getRank()) {
                    bestFirstRank = sets.get(i).getCards().get(0).getRank();
                }
            }
            validGroup = new Array<>();
            for (int i = 0; i < sets.size; i++) {//find all sets of the lowest first rank
                if (sets.get(i).getCards().get(0).getRank() == bestFirstRank) {
                    validGroup.add(sets.get(i));
                }
            }
            //append this group to result
            for (int i = 0; i < validGroup.size; i++) {
                result.add(validGroup.get(i));
            }
            //remove this list from original so that we can repeat the process
            for (int i = 0; i < validGroup.size; i++) {
                sets.removeValue(validGroup.get(i), true);
            }
        }

        return result;
    }

    /**
     * Repeatedly extracts the lowest set by last card, so the result ascends by last-card order
     * key and the input map ends empty. Each score is looked up through indexOfKey on the same key
     * instance.
     */
    static ArrayMap<CardSet, Integer> sortMapByRank(ArrayMap<CardSet, Integer> allSetsOfSameType) { //USED FOR ALL SET OF SAME TYPE
        ArrayMap<CardSet, Integer> sorted = new ArrayMap<>();
        CardSet lowest;
        while (allSetsOfSameType.size > 0) {
            lowest = lowestSet(allSetsOfSameType);
            int score = allSetsOfSameType.getValueAt(allSetsOfSameType.indexOfKey(lowest));
            allSetsOfSameType.removeKey(lowest);
            sorted.put(lowest, score);
        }
        return sorted;
    }

    /**
     * True when both arrays have the same size and set type and hold, position by position, cards
     * with equal order keys. Card order therefore matters, and a checkCards that is no valid set
     * never matches.
     */
    static boolean isSameSet(Array<CardModel> checkCards, Array<CardModel> originalSet) {

        if ((CardSetRules.getSetType(checkCards) == CardSet.EvalueType.NULL)) {
            return false;
        }
        if ((checkCards.size != originalSet.size) || (CardSetRules.getSetType(checkCards) != CardSetRules.getSetType(originalSet))) {
            return false;
        }

        for (int i = 0; i < checkCards.size; i++) {
            if (!(checkCards.get(i).getRank() * 4 + checkCards.get(i).getSuit().ordinal() == originalSet.get(i).getRank() * 4 + originalSet.get(i).getSuit().ordinal())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks for a set that beats currentPlay and was carved from a larger group in id's hand. It
     * returns the lowest-ranked candidate that empties the hand, or whose removal leaves that
     * group in pieces nearly all unbeatable; otherwise null. It builds its own maps without
     * blocking pieces, but unbeatability is still judged against the allSets passed in.
     */
    private static CardSet findSplitPlay(int id, Array<CardModel> currentPlay, ArrayMap<CardSet, Integer>[] allSets) {
        @SuppressWarnings("unchecked")
        ArrayMap<CardSet, Integer>[] allSetsFixed = new ArrayMap[4];
        Array<CardModel> playerCards = RoundData.getInstance().getCardSet(id).getCards();
        //refresh all sets without any blocking sets
        for (int i = 0; i < 4; i++) {
            Array<CardModel> handCards = new Array<>(RoundData.getInstance().getCardSet(i).getCards());
            Array<CardSet> handBombs = CardSetRules.extractBombs(handCards);
            ArrayMap<CardSet, Integer> consecutives;
            // For id the candidates are every beating set findBeatingSets yields with its true
            // flag, scored 0. Other seats always lose their bombs from the pool before grouping
            // here, and DEAD seats are not emptied.
            if (i == id) {
                consecutives = new ArrayMap<>();
                Array<CardSet> beatingSets = CardSetRules.findBeatingSets(handCards, currentPlay, true);
                for (int j = 0; j < beatingSets.size; j++) {
                    consecutives.put(beatingSets.get(j), 0);
                }
            } else {
                for (int j = 0; j < handBombs.size; j++) {
                    for (int k = 0; k < handBombs.get(j).getCards().size; k++) {
                        handCards.removeValue(handBombs.get(j).getCards().get(k), true);
                    }
                }
                consecutives = CardSetRules.addSingleCards(handCards, CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(handCards)), false);

            }
            // Bombs are appended as -2 entries for every seat, id included, so a bomb of id can be
            // a candidate too.
            for (int j = 0; j < handBombs.size; j++) {
                consecutives.put(new CardSet(handBombs.get(j).getCards()), -2);
            }
            allSetsFixed[i] = consecutives;
        }

        Array<CardSet> splitSets = new Array<>();
        CardSet splitSet;

        for (int i = 0; i < allSetsFixed[id].size; i++) {
            if (allSetsFixed[id].getKeyAt(i).beats(currentPlay)) {
                Array<CardModel> newCard = new Array<>(allSetsFixed[id].getKeyAt(i).getCards());
                splitSet = new CardSet(newCard);
                splitSets.add(splitSet);
            }
        }
        // Candidates are tried lowest first-card rank first.
        splitSets = groupByRank(splitSets);
        for (int i = 0; i < splitSets.size; i++) {
            Array<CardModel> reduced = new Array<>(RoundData.getInstance().getCardSet(id).getCards());
            //remove played set
            for (int j = 0; j < splitSets.get(i).getCards().size; j++) {
                reduced.removeValue(splitSets.get(i).getCards().get(j), true);
            }
            // A candidate that empties the hand is returned without further checks.
            if (reduced.size <= 0) {
                return splitSets.get(i);
            }
            //can reduce, need to check with full hand
            CardSet inBiggerSet = CardSetRules.findSetContaining(playerCards, splitSets.get(i).getCards().get(0));
            // Only a larger set containing the candidate's first card is examined; with no such
            // set the candidate is skipped.
            if (inBiggerSet != null) {
                for (int j = 0; j < splitSets.get(i).getCards().size; j++) {
                    // The candidate's cards are taken out of inBiggerSet's own card list. When
                    // something is left, they are appended back after the remainder has been
                    // regrouped.
                    inBiggerSet.getCards().removeValue(splitSets.get(i).getCards().get(j), true);
                }

                if (inBiggerSet.getCards().size > 0) {
                    ArrayMap<CardSet, Integer> scoredSets = CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(inBiggerSet.getCards()));
                    ArrayMap<CardSet, Integer> allSingleSets = CardSetRules.addSingleCards(inBiggerSet.getCards(), scoredSets, false);
                    for (int p = 0; p < splitSets.get(i).getCards().size; p++) {
                        inBiggerSet.getCards().add(splitSets.get(i).getCards().get(p));
                    }
                    // The candidate joins the remainder's groups at score -3, so the count below
                    // includes it.
                    allSingleSets.put(splitSets.get(i), -3);
                    //count how many of the resulting sets are unbeatable
                    int counter = 0;
                    for (int p = 0; p < allSingleSets.size; p++) {
                        if (isUnbeatable(id, allSingleSets.getKeyAt(p).getCards(), allSets, false)) {
                            counter++;
                        }
                    }
                    // At most one entry may be beatable. Example: a remainder in two groups plus
                    // the candidate makes three entries and needs at least two unbeatable.
                    if (counter >= allSingleSets.size - 1) {
                        // A rank 12 candidate must also be unbeatable by every PLAYING seat before
                        // it is used.
                        if (((splitSets.get(i).getCards().get(0).getRank() != 12)) || (splitSets.get(i).getCards().get(0).getRank() == 12) && isUnbeatable(id, splitSets.get(i).getCards(), allSets, true)) { //not a two, or a two that is unbeatable
                            return splitSets.get(i);
                        }
                    }
                }
            }

        }

        return null;
    }

    /**
     * Counts cards of rankValue held by every seat other than id, whatever that seat's state.
     */
    public static int countRankOutside(int rankValue, int id) {
        int counter = 0;
        for (int i = 0; i < 4; i++) {
            if (i != id) {
                Array<CardModel> enemyCards = new Array<>(RoundData.getInstance().getCardSet(i).getCards());
                for (int j = 0; j < enemyCards.size; j++) {
                    if (enemyCards.get(j).rank == rankValue) {
                        counter++;
                    }
                }
            }
        }
        return counter;
    }

    /**
     * True only when CardSetRules.containsTwo is false for all four hands; chooseLeadPlay keeps
     * bombs in the grouping pool only in that case.
     */
    public static boolean allHandsPlayable() {
        for (int i = 0; i < 4; i++) {
            Array<CardModel> cur = new Array<>(RoundData.getInstance().getCardSet(i).getCards());
            if (CardSetRules.containsTwo(cur)) {
                return false;
            }
        }
        return true;
    }

    /**
     * For a PAIR below rank 12, true when some higher rank up to 12 has at least two cards outside
     * id's hand, counted across all other seats together. Example: a pair of rank 9 checks ranks
     * 10, 11 and 12.
     */
    public static boolean hasHigherPair(CardSet set, int id) {
        if (set.getType() != CardSet.EvalueType.PAIR) {
            return false;
        }
        byte rank = set.get(0).rank;
        if (rank == 12) {
            return false;
        }
        for (int i = rank + 1; i < 13; i++) {
            if (countRankOutside(i, id) >= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the set seat id leads with and never returns null. The order is: the whole hand if
     * it is one set; a bomb whose removal leaves one set; the leftover pair after removing winning
     * and defense sets when a higher pair is out; a set that counters an opponent's one-set hand.
     * With two or three options it leads the first one reduceSet accepts, and otherwise the first
     * by sortSetsByRank.
     */
    @SuppressWarnings("unchecked")
    public static CardSet chooseLeadPlay(int id) {
        Array<CardModel> playerCardsStart = RoundData.getInstance().getCardSet(id).getCards();
        EvalueType handType = CardSetRules.getSetType(playerCardsStart);
        //play the whole hand if it is one set
        if (handType != EvalueType.NULL) {
            Array<CardModel> wholeHand = new Array<>(playerCardsStart);
            return new CardSet(wholeHand);
        }
        ArrayMap<CardSet, Integer>[] allSets = new ArrayMap[4];
        boolean allPlayable = allHandsPlayable();
        for (int i = 0; i < 4; i++) {
            Array<CardModel> playerCards = new Array<>();
            if (RoundData.getInstance().getPlayerStates()[i] != PlayerState.DEAD) {
                playerCards = new Array<>(RoundData.getInstance().getCardSet(i).getCards());
            }
            Array<CardSet> bombs = CardSetRules.extractBombs(playerCards);
            // Bombs leave the grouping pool only when some hand holds a two, as in choosePlay, and
            // are always re-added as -2 entries.
            if (!allPlayable && bombs.size > 0) {
                for (int j = 0; j < bombs.size; j++) {
                    for (int k = 0; k < bombs.get(j).getCards().size; k++) {
                        playerCards.removeValue(bombs.get(j).getCards().get(k), true);
                    }
                }
            }
            ArrayMap<CardSet, Integer> consecutives = CardSetRules.addSingleCards(playerCards, CardSetRules.mapSetsToScore(CardSetRules.groupConsecutive(playerCards)), false);
            for (int j = 0; j < bombs.size; j++) {
                consecutives.put(new CardSet(bombs.get(j).getCards()), -2);
            }
            allSets[i] = consecutives;
        }

        // Here blocking pieces are added before classifySets, so -1 pieces are bucketed along with
        // the regular sets.
        for (int i = 0; i < 4; i++) {
            allSets[i] = addBlockingSets(i, allSets); // add sets that can not beat
        }
        classifySets(id, allSets);
        // Leads a bomb when the cards left after it form one valid set; the first such bomb in map
        // order is taken.
        for (int i = 0; i < allSets[id].size; i++) {
            if (allSets[id].getValueAt(i) == -2) {
                Array<CardModel> temp = new Array<>(playerCardsStart);
                for (int j = 0; j < allSets[id].getKeyAt(i).getCards().size; j++) {
                    temp.removeValue(allSets[id].getKeyAt(i).getCards().get(j), true);
                }
                if (CardSetRules.getSetType(temp) != EvalueType.NULL) {
                    return allSets[id].getKeyAt(i);
                }
            }
        }

        // Removes the cards of all winning and defense sets from a copy of the hand; if what is
        // left forms one set, that leftover may be led first.
        Array<CardModel> playerCardsTemp = new Array<>(playerCardsStart);
        for (int i = 0; i < winningSets.size; i++) {
            for (int j = 0; j < winningSets.getKeyAt(i).getCards().size; j++) {
                playerCardsTemp.removeValue(winningSets.getKeyAt(i).getCards().get(j), true);
            }
        }
        for (int i = 0; i < defenseSets.size; i++) {
            for (int j = 0; j < defenseSets.getKeyAt(i).getCards().size; j++) {
                playerCardsTemp.removeValue(defenseSets.getKeyAt(i).getCards().get(j), true);
            }
        }
        EvalueType remainingType = CardSetRules.getSetType(playerCardsTemp);
        if (remainingType != EvalueType.NULL) {
            CardSet specialSet = null;
            CardSet defenseSet = null;
            // specialSet starts as the lowest winning set. The lowest defense set replaces it when
            // there is no winning set or when the defense set contains it, and specialSet is
            // cleared when neither contains the other.
            if (winningSets.size > 0) {
                specialSet = winningSets.getKeyAt(0);
            }
            if (defenseSets.size > 0) {
                defenseSet = defenseSets.getKeyAt(0);
                if (specialSet == null || defenseSet.containsSet(specialSet)) {
                    specialSet = defenseSet;
                } else if (!specialSet.containsSet(defenseSet)) {
                    specialSet = null;
                }
            }
            // The leftover is led only when it and specialSet are both pairs and hasHigherPair
            // finds a higher pair outside id's hand.
            if ((specialSet != null) && (specialSet.getType() == remainingType) && (remainingType == EvalueType.PAIR) && (hasHigherPair(specialSet, id))) {
                return new CardSet(playerCardsTemp);
            }
        }

        // Options are gathered as copies, bucket by bucket, in the order safe, risky, chained,
        // defense, winning, each bucket already sorted by first card.
        Array<CardSet> allAvailableSets = new Array<>();
        for (int i = 0; i < safeSets.size; i++) {
            allAvailableSets.add(new CardSet(safeSets.getKeyAt(i).getCards()));
        }
        for (int i = 0; i < riskySets.size; i++) {
            allAvailableSets.add(new CardSet(riskySets.getKeyAt(i).getCards()));
        }
        for (int i = 0; i < chainedSets.size; i++) {
            allAvailableSets.add(new CardSet(chainedSets.getKeyAt(i).getCards()));
        }

        for (int i = 0; i < defenseSets.size; i++) {
            allAvailableSets.add(new CardSet(defenseSets.getKeyAt(i).getCards()));
        }
        for (int i = 0; i < winningSets.size; i++) {
            allAvailableSets.add(new CardSet(winningSets.getKeyAt(i).getCards()));
        }

        //after classification, check if one of the hands is a single set
        for (int i = 0; i < 4; i++) {
            // For each seat whose whole hand is one set, the first option that differs in type
            // from that hand or beats it is led. id's own hand never qualifies here, since that
            // case returned at the top.
            EvalueType enemyHandType = CardSetRules.getSetType(RoundData.getInstance().getCardSet(i).getCards());
            if (enemyHandType != EvalueType.NULL) {
                for (int j = 0; j < allAvailableSets.size; j++) {
                    if ((CardSetRules.getSetType(allAvailableSets.get(j).getCards()) == enemyHandType) && (!allAvailableSets.get(j).beats(RoundData.getInstance().getCardSet(i).getCards()))) {
                        continue;
                    }
                    return new CardSet(allAvailableSets.get(j).getCards());
                }
            }
        }

        if (allAvailableSets.size > 0) {
            // With exactly two or three options, the first one reduceSet does not reject is led,
            // its unbeatability judged with onlyPlaying false.
            if ((allAvailableSets.size == 2) || (allAvailableSets.size == 3)) {
                for (int i = 0; i < allAvailableSets.size; i++) {
                    CardSet candidate = allAvailableSets.get(i);
                    CardSet tester = reduceSet(id, candidate, isUnbeatable(id, candidate.getCards(), allSets, false), allSets);
                    if ((tester != null)) {
                        return candidate;
                    }
                }

            }
            // Otherwise the options are ordered by sortSetsByRank and the first is led.
            allAvailableSets = CardSetRules.sortSetsByRank(allAvailableSets);
            return allAvailableSets.first();
        } else {
            Array<CardModel> newCard = new Array<>();
            // If the hand is empty, get(0) throws, and the caught exception leaves newCard empty,
            // so a CardSet with no cards is returned.
            try {
                newCard.add(playerCardsStart.get(0));
            } catch (Exception e) {

            }
            return new CardSet(newCard);
        }

    }

}
