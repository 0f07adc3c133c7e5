/*
 * Drives the local player's seat in a card round. takeHand schedules dealing and click handling.
 * Clicks raise cards into playedCards, and updateSubmitState shows the fight button only for a
 * valid combination that beats the table on this player's turn. submitCards or a pass then hands
 * the turn on through RoundRules. The hand lives in cards and the selection in playedCards, both
 * inherited. loseStreak is read by CardDeck's shuffle check, and money changes are mirrored to
 * PlayerProfile.
 */
package app.player;

import anim.ActorTweens;

import ui.ClickEffects;
import ui.UiUtils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import calmeVo.GAudio;
import calmeVo.Scene;

import gameLogic.Model2.CardModel;
import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;
import gameLogic.Other.CardCombos;
import gameLogic.Other.ValueListCard;

import app.game.table.CardPlayView;
import app.game.table.RoundManager;
import app.screen.GameScreen;

import app.cardgame.GameResumer;
import app.cardgame.PlayHistory;
import app.profile.PlayerProfile;

import java.util.ArrayList;
import java.util.List;

public class PlayerHand extends PlayerSeat {
    private boolean sortToggle = false;
    /**
     * Counts rounds in a row finished with a rank above 2; assignRank resets it to 0 on a rank of
     * 2 or lower.
     */
    public static int loseStreak = 0;
    public static PlayerHand instance;

    public PlayerHand(float x, float y, int align, Group parent) {
        super(0, x, y, align, true, parent);
        instance = this;
        avatarGroup.setPosition(40, 50, Align.bottomLeft);

        layoutHand(Scene.width / 2);
        setPlayerIcon(UiUtils.getDrawable(PlayerProfile.avatar), PlayerProfile.playerName);
    }

    private void layoutHand(float centerX) {
        cardScale = 1;
        computeCardSlots(getX(Align.center), getY(Align.center), true);
    }

    /**
     * Deselects all selected cards and hides the fight button.
     */
    private void clearSelection() {
        // Works on a copy because setCardSelected removes each name from playedCards, and changing
        // the list while looping over it would throw ConcurrentModificationException.
        List<String> currentPlayedCards = new ArrayList<>();
        currentPlayedCards.addAll(playedCards);
        for (String cardId : currentPlayedCards) {
            setCardSelected(CardDeck.getCard(cardId), false);
        }

        GameScreen.instance.fightButton.setVisible(false);
    }

    private void selectWithCheck(CardActor card) {
        // Clicking a card that is already raised only lowers it; no hint search runs.
        if (card.selected) {
            toggleCard(card);
            return;
        }

        // The clicked card is added only for the findHint call against the last play, then
        // removed, because setCardSelected adds it again when it is toggled.
        playedCards.add(card.cardName);
        List<String> validSet = handModel.findHint(playedCards, CardPlayView.lastCards);
        playedCards.remove(card.cardName);
        // With no valid set, the clicked card is still raised alone, so the player can build a
        // selection by hand.
        if (validSet == null) {
            toggleCard(card);
            return;
        }

        // Only cards not yet raised are toggled, so hint cards that are already selected stay up
        // instead of dropping back.
        for (String selectedCardName : validSet) {
            CardActor selectedCard = CardDeck.getCard(selectedCardName);
            if (!selectedCard.selected) {
                toggleCard(selectedCard);
            }
        }
    }

    private void toggleCard(CardActor card) {
        boolean selected = !card.selected;
        card.selected = selected;
        setCardSelected(card, selected);
    }

    private void setCardSelected(CardActor card, boolean selected) {
        // Set here as well so callers like clearSelection need not set selected first.
        card.selected = selected;
        if (selected) {
            playedCards.add(card.cardName);
            // The target is always computed from the stored slot position, plus 50 when selected,
            // so repeated toggles never stack the offset.
            ActorTweens.moveTo(card, card.position.x, card.position.y + 50, Align.center, 0.2f, Interpolation.fade, null);
        } else {
            playedCards.remove(card.cardName);
            ActorTweens.moveTo(card, card.position.x, card.position.y, Align.center, 0.2f, Interpolation.fade, null);
        }
    }

    private static void showControls() {
        GameScreen.instance.setArrangeVisible(true);
    }

    private static void endTrickAfterPlay() {
        RoundManager.instance.endTrick();
    }

    private static void endTrickAfterPass() {
        RoundManager.instance.endTrick();
    }

    private void startRound() {
        GAudio.playStart();
        dealCards(true);
        handModel.setHand(cards, true);
    }

    /**
     * Toggles the selection of cards
     */
    private void selectAndCheck(CardActor card) {
        selectWithCheck(card);
        updateSubmitState();
    }

    /**
     * Sorts the hand and makes every card in it clickable
     */
    private void enableCardSelection() {
        // The true passed here is matched by onResumeState(false) in assignRank when this seat
        // finishes.
        RoundManager.instance.busy = true;
        GameResumer.onResumeState(true);
        sortHand();
        for (String cardId : cards) {
            CardActor card = CardDeck.getCard(cardId);
            // Every card left in the hand gets a click handler that selects it and then rechecks
            // the fight button.
            ClickEffects.onClick(card, () -> selectAndCheck(card));
        }
    }

    /**
     * Return true if the player can play any card in their hand
     */
    public boolean canSubmit() {
        // A finished seat never submits; otherwise the hand model decides whether anything in the
        // hand beats the last play.
        if (finished) {
            return false;
        }

        return handModel.canBeat(CardPlayView.lastCards);
    }

    /**
     * Enable or disable submit button based on whether the player can attack.
     */
    public void updateSubmitState() {
        ValueListCard playedHand1 = new ValueListCard(playedCards);

        boolean canBeat;
        // On an empty table, any selection whose type is not None can lead; otherwise it must also
        // beat the last cards by isBetter.
        if (CardPlayView.lastCards.size() <= 0) {
            canBeat = playedHand1.type != ValueListCard.Type.None;
        } else {
            canBeat = playedHand1.type != ValueListCard.Type.None
                    && ValueListCard.isBetter(playedHand1, new ValueListCard(CardPlayView.lastCards));
        }
        CardCombos.printCards(CardPlayView.lastCards);
        // Even a winning selection keeps the button hidden until isMyTurn is true.
        boolean enableSubmit = canBeat && RoundManager.instance.isMyTurn();

        UiUtils.log(canBeat + " " + enableSubmit);
        GameScreen.instance.fightButton.setVisible(enableSubmit);
    }

    /**
     * Submit the played hand
     */
    public void submitCards() {
        //sort the played cards
        CardCombos.sortAscending(playedCards);
        RoundData.beginPlay();

        //Sending last play information
        Array<CardModel> handCards = RoundRules.parseCards(playedCards);
        // The play is sent to the rules, recorded in the history and shown on the table before the
        // cards leave the hand.
        RoundRules.playCards(playerIndex, handCards);
        PlayHistory.current.recordPlay(playerIndex, playedCards);
        CardPlayView.instance.onPlay(playerIndex, playedCards);

        //remove all successfully played cards from the hand
        for (String name : playedCards) {
            // Clearing listeners stops played cards from reacting to clicks on the table.
            CardDeck.getCard(name).clearListeners();
        }
        // The hand shrinks before dealCards(false) lays out the remaining cards again.
        cards.removeAll(playedCards);
        playedCards.clear();

        dealCards(false);
        GameScreen.instance.hideTurnButtons();
        turnIcon.setVisible(false);

        //check if the hand is empty
        if (cards.size() <= 0) {
            // finishSeat runs before advanceTurn, so an empty hand is settled before the next turn
            // starts.
            finishSeat();
        }

        //pass turn 
        RoundRules.advanceTurn(PlayerHand::endTrickAfterPlay);
    }

    public void resetHand() {
        passIcon.setVisible(false);
        handModel.setHand(cards, true);
    }

    /**
     * Sets the player's icon and name.
     */
    public void setPlayerIcon(Drawable icon, String name) {
        // The drawable and name are also stored in inherited fields, besides updating the avatar
        // and name label.
        avatarDrawable = icon;
        displayName = name;
        avatarImage.setDrawable(icon);
        UiUtils.setLabelText(nameLabel, name);
    }

    @Override
    public void takeHand() {
        super.takeHand();
        scheduleDeal(0.2f);
        // Controls appear at 1.2 s, after clicks are enabled at 0.8 s.
        GameScreen.runAfter(1.2f, PlayerHand::showControls);
        countLabel.setVisible(false);
    }

    protected void scheduleDeal(float delay) {
        // Deals at delay + 0.2 and enables clicks at delay + 0.6; from takeHand that is 0.4
        // and 0.8 seconds, before controls show at 1.2.
        GameScreen.runAfter(0.2f + delay, this::startRound);
        GameScreen.runAfter(delay + 0.6f, this::enableCardSelection);
    }

    public void sortHand() {
        // Clearing first empties playedCards, so no card stays raised when dealCards(false) moves
        // cards into new slots.
        clearSelection();
        handModel.setHand(cards, true);

        // Calls alternate between orders. After resetSeat, the first call, which comes from
        // enableCardSelection, sets the toggle true and sorts by rank only. The next call uses
        // sortedFreeCards, the one after sorts by rank again, and so on.
        sortToggle = !sortToggle;
        if (!sortToggle) {
            List<String> sortedCards = handModel.sortedFreeCards();
            cards.clear();
            cards.addAll(sortedCards);
        } else {
            CardCombos.sortByRankOnly(cards);
        }
        dealCards(false);
    }

    @Override
    public void showPassIcon() {
        super.showPassIcon();
        turnIcon.setVisible(false);
        // Recording a null play marks a pass in the history.
        PlayHistory.current.recordPlay(playerIndex, null);
        RoundRules.skipTurn(playerIndex);
        // The turn advances here only outside a replay, where the recorded turns drive it.
        if (!PlayHistory.replaying) {
            RoundRules.advanceTurn(PlayerHand::endTrickAfterPass);
        }
    }

    @Override
    public void passTurn() {
        GAudio.playPass();
        // showPassIcon records the pass and skips this seat in RoundRules before the round manager
        // moves on.
        instance.showPassIcon();
        RoundManager.instance.nextTurn();
        GameScreen.instance.hideTurnButtons();
    }

    @Override
    public void resetSeat() {
        super.resetSeat();
        // With the toggle reset, the first sortHand of the next round sorts by rank only again.
        sortToggle = false;
    }

    @Override
    public void assignRank() {
        // A seat that has already finished returns before super.assignRank, so the streak is not
        // updated a second time.
        if (finished) {
            return;
        }

        super.assignRank();
        GameScreen.instance.setArrangeVisible(false);

        // For example, ranks 3, 4, 3 give loseStreak 3, and a later rank 1 sets it back to 0.
        if (rank > 2) {
            loseStreak += 1;
        } else {
            loseStreak = 0;
        }
        GameResumer.onResumeState(false);
        UiUtils.log("Player Main done game");
    }

    @Override
    public void applyAmount(long amount) {
        super.applyAmount(amount);
        // Unlike updateMoney, this also stores the amount in the profile. The profile's setter
        // calls updateMoney rather than this method, so the two never call each other in a loop.
        PlayerProfile.setMoney(amount);
    }

    /**
     * Shows the balance without storing it again; PlayerProfile.setMoney calls this.
     */
    public void updateMoney(long amount) {
        super.applyAmount(amount);
    }

    @Override
    public void addWinnings(long score) {
        super.addWinnings(score);
        // The profile balance grows by the same score, e.g. 1000 plus 250 stores 1250.
        PlayerProfile.setMoney(PlayerProfile.getMoney() + score);
    }
}
