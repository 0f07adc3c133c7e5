/*
 * Breaks a hand of card-name strings into rank groups, straights of single cards, runs of pairs
 * and leftover singles, then uses those pieces to suggest plays. It can find a combo that beats
 * the cards on the table, a combo to lead with, or an ordering of the whole hand. setHand must run
 * first: it fills groupsByRank, derives the runs from the groups, then the singles from the runs,
 * and can publish all of them to CardStateHolder. canBeat and findHint both go through
 * findBeating, which chooses candidates by the ValueListCard type of the top play and returns the
 * first candidate holding every selected card.
 */
package app.cardgame;

import gameLogic.Other.CardCombos;
import gameLogic.Other.ValueListCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class HandAnalyzer {
    /**
     * Sorted ascending and never includes twos (rank 16). A card can appear here and in a straight
     * at the same time.
     */
    public List<String> singles;
    /**
     * Runs of at least three consecutive ranks from 3 to ace, one card per rank; twos are never
     * included.
     */
    public List<List<String>> straights;
    /**
     * Indexed directly by the rankOf value, so valid names fill slots 3 to 14 and 16; the other
     * slots stay empty.
     */
    public List<String>[] groupsByRank;
    /**
     * Runs of at least three consecutive pairs, that is six or more cards, holding the first and
     * last card of each rank group.
     */
    public List<List<String>> bombs;

    private List<String> cardsOnHand;

    public HandAnalyzer() {
        singles = new ArrayList<>();
        straights = new ArrayList<>();
        bombs = new ArrayList<>();
        cardsOnHand = new ArrayList<>();
        // 17 slots, because rankOf returns at most 16 for a two.
        groupsByRank = new List[17];
        for (int i = 0; i < 17; i++) {
            groupsByRank[i] = new ArrayList<>();
        }

    }

    // True if every card lies within the run's rank range and takes a place in it; the matching cards are then swapped into the run.
    public static boolean fitsInRun(List<String> run, List<String> selected) {
        // Uses the first and last card as the range, so run must be sorted by rank.
        int start = CardStrings.rankOf(run.get(0));
        int end = CardStrings.rankOf(run.get(run.size() - 1));

        for (String c : selected) {
            int rank = CardStrings.rankOf(c);
            if (rank < start || rank > end)
                return false;
        }
        return markCards(run, selected);
    }

    /**
     * True if the hand set by setHand holds a combo that beats top, found as a hint for one of its
     * cards; any card may lead on an empty table.
     */
    public boolean canBeat(List<String> top) {
        // With nothing on the table, any non-empty hand can lead.
        if (top.size() <= 0)
            return cardsOnHand.size() > 0;
        // Each card is tried as the only selected card. One hit is enough, because findBeating
        // then returns a combo that contains it.
        for (String card : cardsOnHand) {
            List<String> selected = new ArrayList<>();
            selected.add(card);
            if (findBeating(selected, top) != null)
                return true;
        }
        return false;
    }

    private static boolean markCards(List<String> run, List<String> selected) {
        // Matched in the run's rank order; false when a card stays unmatched, as a second card of
        // one rank or one whose rank is passed over. Run [3h, 4c, 5d] with [4s] becomes [3h, 4s, 5d].
        if (selected.isEmpty())
            return true;
        int valueToMatch = CardStrings.rankOf(selected.get(0));
        int index = 0;
        for (int i = 0; i < run.size(); i++) {
            int v = CardStrings.rankOf(run.get(i));
            if (valueToMatch == v) {
                run.set(i, selected.get(index));
                index++;
                if (index >= selected.size())
                    return true;

                valueToMatch = CardStrings.rankOf(selected.get(index));
            }
        }
        return false;
    }

    /**
     * The type checks run in order and each returns its first match. When an ordinary match fails,
     * the special cases below are still tried: a single two, a pair of twos, four of a kind, and a
     * pair run of count 6 can each be beaten by pair runs or four-card rank groups.
     */
    private List<String> findBeating(List<String> cards, List<String> top) {
        ValueListCard comboTop = new ValueListCard(top);
        if (comboTop.type == ValueListCard.Type.Single) {
            List<List<String>> higherSingles = CardCombos.findCombosStartingWith(cardsOnHand, top);
            for (List<String> c : higherSingles) {
                if (c.containsAll(cards))
                    return c;
            }
        }

        if (comboTop.type == ValueListCard.Type.Kind) {
            List<List<String>> kinds = CardCombos.findCombosEndingWith(groupsByRank, top);
            for (List<String> c : kinds) {
                if (c.containsAll(cards))
                    return c;
            }
        }

        if (comboTop.type == ValueListCard.Type.Straight) {
            // fitsInRun may replace cards in the returned straight with the selected ones.
            List<List<String>> straights = CardCombos.findSequences(this.straights, top, false);
            for (List<String> c : straights) {
                if (fitsInRun(c, cards))
                    return c;
            }
        }

        if (comboTop.type == ValueListCard.Type.DoubleStraight) {
            List<List<String>> doubles = CardCombos.findSequences(bombs, top, true);
            for (List<String> c : doubles) {
                if (c.containsAll(cards))
                    return c;
            }
        }

        // Against a single two (value 16): a pair run of more than five cards, meaning three
        // pairs, or a rank group of four cards.
        if (comboTop.type == ValueListCard.Type.Single && comboTop.value == 16) {
            for (List<String> bomb : bombs) {
                if (bomb.size() > 5 && bomb.containsAll(cards))
                    return bomb;
            }

            for (List<String> group : groupsByRank) {
                if (group.size() >= 4 && group.containsAll(cards))
                    return group;
            }
        }

        // Against a pair of twos: a pair run of more than seven cards, meaning four pairs.
        if (comboTop.type == ValueListCard.Type.Kind
                && comboTop.value == 16
                && comboTop.count == 2
        ) {
            for (List<String> list : bombs) {
                if (list.size() > 7 && list.containsAll(cards))
                    return list;
            }
        }

        if (comboTop.type == ValueListCard.Type.Kind && comboTop.count == 4) {
            for (List<String> bomb : bombs) {
                if (bomb.size() >= 8 && bomb.containsAll(cards))
                    return bomb;
            }
        }

        // Against a pair run of count 6: a four-card rank group, or a pair run of at least eight
        // cards.
        if (comboTop.type == ValueListCard.Type.DoubleStraight && comboTop.count == 6) {
            for (List<String> group : groupsByRank) {
                if (group.size() >= 4 && group.containsAll(cards))
                    return group;
            }
            for (List<String> bomb : bombs) {
                if (bomb.size() >= 8 && bomb.containsAll(cards))
                    return bomb;
            }
        }

        return null;
    }

    /**
     * True when no element of b is in a; an empty b gives true.
     */
    private boolean isDisjoint(List<String> a, List<String> b) {
        for (String s : b) {
            if (a.contains(s))
                return false;
        }
        return true;
    }

    // Collects runs over consecutive ranks 3..A; with repeat > 0 each rank contributes a pair.
    private void findRuns(List<List<String>> runs, int repeat) {
        runs.clear();
        List<String> run = new ArrayList<>();
        for (int rank = 3; rank <= 14; rank++) {
            int count = groupsByRank[rank].size();
            // With repeat 1 a rank needs at least two cards and contributes its first and last
            // card. Example: ranks 3, 4, 5 with two cards each give a six-card run. Ranks 3, 4, 5,
            // 7, 8 as singles with repeat 0 keep [3, 4, 5] and drop [7, 8].
            if (count > repeat) {

                run.add(groupsByRank[rank].get(0));
                if (repeat > 0) {
                    run.add(groupsByRank[rank].get(count - 1));
                }

            } else {
                if (repeat == 0) {
                    if (run.size() > 2)//kind of 3
                    {
                        runs.add(run);
                    }
                } else {
                    if (run.size() > 5)//kind of 6
                    {
                        runs.add(run);
                    }
                }
                run = new ArrayList<>();
            }
        }
        // Closes a run still open when the loop reaches the ace, which has no following rank to
        // break it.
        if (repeat == 0) {
            if (run.size() > 2)//kind of 3
            {
                runs.add(run);
            }
        } else {
            if (run.size() > 5)//kind of 6
            {
                runs.add(run);
            }
        }
    }

    /**
     * Runs the same scan as findRuns; setHand calls it with 0 to build the single-card straights.
     */
    private void findRunsOfSize(List<List<String>> sets, int minRepeat) {
        sets.clear();
        List<String> run = new ArrayList<>();
        for (int rank = 3; rank <= 14; rank++) {
            int count = groupsByRank[rank].size();
            if (count > minRepeat) {

                run.add(groupsByRank[rank].get(0));
                if (minRepeat > 0) {
                    run.add(groupsByRank[rank].get(count - 1));
                }

            } else {
                if (minRepeat == 0) {
                    if (run.size() > 2)//kind of 3
                    {
                        sets.add(run);
                    }
                } else {
                    if (run.size() > 5)//kind of 6
                    {
                        sets.add(run);
                    }
                }
                run = new ArrayList<>();
            }
        }
        if (minRepeat == 0) {
            if (run.size() > 2)//kind of 3
            {
                sets.add(run);
            }
        } else {
            if (run.size() > 5)//kind of 6
            {
                sets.add(run);
            }
        }
    }

    /**
     * First pass: keep a card only if it is not a two, not in a straight, not in a pair run and
     * not in a rank group of two or more cards.
     */
    private void computeSingles() {
        singles.clear();

        for (String s : cardsOnHand) {
            int rank = CardStrings.rankOf(s);
            if (rank == 16)
                continue;

            boolean isAddable = true;
            for (List<String> list : straights) {
                if (list.contains(s)) {
                    isAddable = false;
                    break;
                }
            }

            if (!isAddable)
                continue;

            for (List<String> list : bombs) {
                if (list.contains(s)) {
                    isAddable = false;
                    break;

                    //single card not goes into double straight
                }
            }
            if (!isAddable)
                continue;

            for (List<String> group : groupsByRank) {
                if (group.size() > 1 && group.contains(s)) {
                    isAddable = false;
                    break;
                }
            }
            if (!isAddable)
                continue;

            singles.add(s);
        }

        // Second pass: a straight card whose rank holds exactly two cards is added as well.
        // Example: with 3h 3d 4c 5s, the first pass adds nothing, and this pass adds the 3 that
        // sits in the straight.
        for (List<String> l : straights)
            for (int i = 0; i < l.size(); i++) {
                int rank = CardStrings.rankOf(l.get(i));
                int size = groupsByRank[rank].size();
                if (size == 2)
                    singles.add(l.get(i));
            }

        CardCombos.sortAscending(singles);
    }

    /**
     * Only pair runs of at least eight cards, four pairs, count here. True when any of them rates
     * better than the played cards according to ValueListCard.isBetter.
     */
    public boolean hasBomb(List<String> cards) {
        ValueListCard played = new ValueListCard(cards);

        for (List<String> b : bombs) {
            if (b.size() < 8)
                continue;
            if (ValueListCard.isBetter(new ValueListCard(b), played)) {
                return true;
            }
        }
        return false;
    }

    /**
     * singles and groupsByRank keep their contents until the next setHand.
     */
    public void clearHand() {
        cardsOnHand.clear();
        straights.clear();
        bombs.clear();
    }

    /**
     * When leading, at least two selected cards are needed, and the first list holding all of them
     * wins. Rank groups are checked before straights and pair runs, so selecting two 7s returns
     * the whole group of 7s.
     */
    public List<String> findHint(List<String> allCards, List<String> top) {
        if (top.size() > 0)
            return findBeating(allCards, top);
        else {
            if (allCards.size() <= 1)
                return null;
            for (List<String> l : groupsByRank)
                if (l.containsAll(allCards)) {
                    return l;
                }

            for (List<String> l : straights)
                if (l.containsAll(allCards)) {
                    return l;
                }
            for (List<String> l : bombs)
                if (l.containsAll(allCards)) {
                    return l;
                }
        }
        return null;
    }

    /**
     * Returns every hand card once, in this order: straights and pair runs, shortest first, each
     * taken only if it shares no card with those already taken; then disjoint rank groups of two
     * or more cards; then the remaining cards in hand order. The sort is stable, so of two
     * equal-sized lists the straight stays ahead of the pair run.
     */
    public List<String> sortedFreeCards() {
        List<List<String>> allLists = new ArrayList<>();
        allLists.addAll(straights);
        allLists.addAll(bombs);
        Collections.sort(allLists, new Comparator<List<String>>() {
            @Override
            public int compare(List<String> list1, List<String> list2) {
                if (list1.size() > list2.size())
                    return 1;
                if (list1.size() < list2.size())
                    return -1;
                return 0;
            }
        });

        List<String> doneList = new ArrayList<>();
        for (List<String> l : allLists) {
            if (!isDisjoint(doneList, l))
                continue;
            doneList.addAll(l);
        }

        for (List<String> l : groupsByRank) {
            if (l.size() > 1 && isDisjoint(doneList, l))
                doneList.addAll(l);
        }
        for (String s : cardsOnHand) {
            if (doneList.contains(s))
                continue;
            doneList.add(s);
        }
        return doneList;
    }

    /**
     * The order matters: groups must exist before the runs are read from them, and the runs must
     * exist before computeSingles checks against them.
     */
    public void setHand(List<String> cards, boolean saveState) {
        cardsOnHand.clear();
        cardsOnHand.addAll(cards);
        CardCombos.sortAscending(cardsOnHand);
        for (List<String> group : groupsByRank) group.clear();
        for (String s : cardsOnHand) {
            int rank = CardStrings.rankOf(s);
            groupsByRank[rank].add(s);
        }

        findRunsOfSize(straights, 0);
        findRuns(bombs, 1);
        computeSingles();

        // Passes this analyzer's live lists, so the holder's copies change with every later
        // setHand.
        if (saveState)
            CardStateHolder.setCardState(cardsOnHand, singles, straights, bombs, groupsByRank);
    }
}
