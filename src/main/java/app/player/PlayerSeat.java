/*
 * Runs one player's seat at a four-seat card table. It builds the seat's avatar, name, chip amount
 * and turn, pass and rank icons in GameScreen's layers, and lays out the hand's card actors in
 * precomputed slots. On a turn, scheduleAction waits, then playTurn takes PlayAdvisor's suggestion
 * for the current turn id and applies it to RoundRules, PlayHistory and CardPlayView, or passes;
 * both paths hand control to RoundRules.advanceTurn, whose callback ends the trick through
 * RoundManager. Emptying the hand ranks the seat from a static counter shared by every seat. The
 * penalty and reward methods price outcomes in multiples of BetScreen's current bet and post them
 * through RoundManager.applyScore.
 */
package app.player;

import ui.UiUtils;
import ui.ParticleActor;
import ui.WidgetFactory;
import ui.Assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.ads.GameLauncher;
import anim.ActorTweens;
import gamerules.GameSettings;

import calmeVo.GAudio;
import calmeVo.Scene;

import gameLogic.Model2.PlayAdvisor;
import gameLogic.Model2.CardModel;
import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;
import gameLogic.Other.CardCombos;

import app.game.table.CardPlayView;
import app.game.table.RoundManager;

import java.util.ArrayList;
import java.util.List;

import app.cardgame.AvatarDeck;
import app.cardgame.CardStrings;
import app.cardgame.GameResumer;
import app.cardgame.HandAnalyzer;
import app.cardgame.PlayHistory;

import app.screen.GameScreen;
import app.screen.BetScreen;

import app.menu.MainMenuScreen;

//@formatter:off
public class PlayerSeat extends Group {
    /**
     * Seat number; seat 0 gets no card box and resets GameResumer when burned, and seats 1 to 3
     * pick their own bubble offset.
     */
    public int              playerIndex;

    /**
     * Finishing place, starting at 1; resetSeat sets it to 4.
     */
    public int              rank        = 0;

    /**
     * Set by assignRank or chargeBurnPenalty; assignRank returns early once it is true, so a seat
     * is never ranked twice.
     */
    public boolean          finished    = false;

    public PlayerSeat       partnerSeat;

    public Image            passIcon;

    /**
     * Static, so it is shared by all seats: each assignRank pre-increments it, and any seat's
     * resetSeat zeroes it for every seat.
     */
    public static int       rankCount;

    public Group            avatarGroup;

    public Image            turnIcon, rankIcon, avatarImage;

    public Label            nameLabel, countLabel;

    public Vector2          bubblePosition;

    /**
     * Gap between neighbouring card slots, read only when computeCardSlots builds the slot arrays.
     */
    protected float         cardSpacing = 70;

    protected float         cardScale   = 0.65f;

    /**
     * Card codes such as "2s" (rank then suit letter); setCards replaces this reference with the
     * caller's list.
     */
    public List<String>     cards;

    protected List<String>  playedCards;

    protected HandAnalyzer  handModel;

    public long             totalScore;

    protected AmountLabel   chipStack;

    public Drawable         avatarDrawable;

    public String           displayName;

    private ParticleActor   starEffect;

    /**
     * Bomb multipliers (4, 6 or 8) appended by computeMultipliers and cleared in resetSeat.
     */
    Array<Integer>          multipliers = new Array();

    private boolean         horizontalLayout;

    /**
     * Set by setPlayerInfo; selects which screen edge the avatar slides to in
     * showPlayerInfoWithMove.
     */
    private int             slideMode;

    protected Vector2[]     cardSlots, cardSlotsAlt;

    /**
     * Size and position are set before initViews because initViews reads this actor's centre. The
     * speech bubble defaults to 120 above the centre, and seats 1 to 3 move it sideways or below;
     * for example, seat 1 centred at (400, 300) gets its bubble at (280, 300).
     */
    public PlayerSeat(int playerIndex, float x, float y, int align, boolean horizontalLayout, Group group) {
	bubblePosition = new Vector2();
	this.playerIndex = playerIndex;
	this.horizontalLayout = horizontalLayout;
	setSize(100, 100);
	setPosition(x, y, align);
	group.addActor(this);
	initViews();
	countLabel = WidgetFactory.createTextLabel("", Color.WHITE, 1.2f, getX(Align.center), getY(Align.center), Align.center, 80, 80, GameScreen.dialogLayer);
	cards = new ArrayList<String>();
	playedCards = new ArrayList<String>();
	handModel = new HandAnalyzer();
	computeCardSlots(getX(Align.center), getY(Align.center), horizontalLayout);
	bubblePosition.set(getX(Align.center), getY(Align.center) + 120);
	if (playerIndex == 1) bubblePosition.set(getX(Align.center) - 120, getY(Align.center));
	else if (playerIndex == 2) bubblePosition.set(getX(Align.center) + 50, getY(Align.center) - 100);
	else if (playerIndex == 3) bubblePosition.set(getX(Align.center) + 120, getY(Align.center));
    }

    /**
     * Hides the rank or penalty icon and stops its star particles.
     */
    private void hideRankEffect() {
	rankIcon.setVisible(false);
	starEffect.active = false;
    }

    private void initViews() {
	float boxSize = 136;
	TextureRegion avatarRegion = Assets.getRegion("ava_0");
	avatarGroup = new Group();
	// The group takes the size of the "ava_0" region, so every child below is placed relative to
	// that size.
	avatarGroup.setSize(avatarRegion.getRegionWidth(), avatarRegion.getRegionHeight());
	avatarGroup.setPosition(getX(Align.center), getY(Align.center), Align.center);
	// In a layer, which outlives GameScreen.hide() as the count label's does: the seats are built
	// once, and hide() empties boardGroup itself.
	GameScreen.effectLayer.addActor(avatarGroup);
	Actor avatarBox = WidgetFactory.createCenteredRegionImage(Assets.getRegion("boxAva"), (int) boxSize, (int) boxSize, avatarGroup);

	// Only seats other than 0 get a card box. Seat 1 places it 115 inside its left edge; the
	// others mirror it around its centre and place it 115 inside their right edge. toBack keeps it
	// under the card actors that share effectLayer.
	if (playerIndex != 0) {
	    Image img = new Image(Assets.getRegion("boxCard"));
	    if (playerIndex != 1) {
		img.setOrigin(Align.center);
		img.setScaleX(-1);
		img.setPosition(getX(Align.right) - 35 - 80, getY(Align.center), Align.center);
	    } else {
		img.setPosition(getX(Align.left) + 35 + 80, getY(Align.center), Align.center);
	    }
	    GameScreen.effectLayer.addActor(img);
	    img.toBack();
	}

	// 1.2 times the avatar box, and untouchable so it never blocks input to what lies beneath it.
	turnIcon = WidgetFactory.createNamedImage("iconTurn", avatarBox.getX(Align.center), avatarBox.getY(Align.center), Align.center, (int) (avatarBox.getWidth() * 1.2f), (int) (avatarBox.getHeight() * 1.2f), avatarGroup);
	turnIcon.setTouchable(Touchable.disabled);
	turnIcon.setOrigin(Align.center);
	turnIcon.setVisible(false);

	avatarImage = WidgetFactory.createNamedImage("ava_" + 0, avatarBox.getX(Align.center), avatarBox.getY(Align.center), Align.center, (int) (avatarBox.getWidth() * 0.85f), (int) (avatarBox.getHeight() * .85f), avatarGroup);

	nameLabel = WidgetFactory.createTextLabel("Name", Color.valueOf("#a6a6a6"), 0.7f, avatarBox.getX(Align.center), avatarBox.getY(Align.bottom) - 5, Align.center, avatarBox.getWidth() * 1.05f, 0, avatarGroup);

	chipStack = new AmountLabel(avatarBox.getX(Align.center), avatarBox.getY(Align.top) + 8, Align.center, avatarGroup);

	// The pass and rank icons share the turn icon's centre; rankIcon is reused for rank and
	// penalty indicators.
	passIcon = WidgetFactory.createNamedImageAtSize("iconBoLuot", turnIcon.getX(Align.center), turnIcon.getY(Align.center), Align.center, avatarGroup);
	passIcon.setTouchable(Touchable.disabled);
	passIcon.setVisible(false);

	rankIcon = WidgetFactory.createNamedImageAtSize("iconRank_" + 1, turnIcon.getX(Align.center), turnIcon.getY(Align.center), Align.center, avatarGroup);
	rankIcon.setVisible(false);

	// The particles follow rankIcon and run only while active is true.
	starEffect = new ParticleActor("eff_star", rankIcon, 0.5f, true, false, avatarGroup);
    }

    /**
     * clearActions makes a repeated call restart the pop. The icon is given the new region, set to
     * scale 0, then jumps to 2 and bounces down to 1 over 0.5 s.
     */
    private void showIconEffect(String indicator) {
	rankIcon.clearActions();
	rankIcon.setVisible(true);
	UiUtils.placeImageAt(rankIcon, indicator, avatarGroup.getWidth() / 2, avatarGroup.getHeight() / 2);
	UiUtils.setScaleUniform(rankIcon, 0);
	rankIcon.addAction(Actions.delay(0, Actions.sequence(Actions.scaleTo(2, 2, 0), Actions.scaleTo(1, 1, 0.5f, Interpolation.bounceOut))));

	starEffect.active = true;
	starEffect.toFront();
    }

    /**
     * Each four-card rank group adds a 4. With quads, the bomb check runs once per quad: a
     * six-card bomb adds 6 unless it shares a card with that quad, and an eight-card bomb adds 8,
     * or adds 6 and stops the whole method when it overlaps. Without quads, each bomb of six adds
     * 6 and any longer one adds 8.
     */
    private void computeMultipliers() {
	List<List<String>> quads = new ArrayList();
	for (List<String> cardList : handModel.groupsByRank) {
	    if (cardList.size() == 4) {
		multipliers.add(4);
		quads.add(cardList);
	    }
	}
	if (quads.size() > 0) {
	    for (List<String> quad : quads) {
		for (List<String> seq : handModel.bombs) {
		    if (seq.size() == 6) {
			if (sharesCard(seq, quad)) continue;
			multipliers.add(6);
		    }
		    if (seq.size() == 8) {
			if (sharesCard(seq, quad)) {
			    multipliers.add(6);
			    return;
			}
			multipliers.add(8);
		    }
		}
	    }
	} else {
	    for (List<String> seq : handModel.bombs) {
		if (seq.size() >= 6) multipliers.add(seq.size() == 6 ? 6 : 8);
	    }
	}
    }

    /**
     * True as soon as any card of seq is in quad; an empty seq gives false.
     */
    private boolean sharesCard(List<String> seq, List<String> quad) {
	for (String card : seq) {
	    if (quad.contains(card)) return true;
	}
	return false;
    }

    /**
     * Returns how many rank groups hold exactly four cards.
     */
    private int countFourOfKind() {
	int sum = 0;
	for (List<String> quad : handModel.groupsByRank) {
	    if (quad.size() == 4) {
		for (List<String> seq : handModel.bombs) sharesCard(seq, quad);
		sum++;
	    }
	}
	return sum;
    }

    /**
     * Re-analyses the current hand, then adds 3 bets per quad when a 4 multiplier exists, plus 2
     * bets if any 6 is present, or else 4 bets if an 8 is present. With a bet of 100, one quad and
     * a disjoint six-card bomb give 300 + 200 = 500.
     */
    private int computeSpecialScore() {
	handModel.setHand(cards, true);
	computeMultipliers();
	int score = 0;
	if (multipliers.contains(4, true)) score += BetScreen.getCurrentBet() * 3 * countFourOfKind();
	if (multipliers.contains(6, true)) {
	    score += BetScreen.getCurrentBet() * 2;
	} else if (multipliers.contains(8, true)) {
	    score += BetScreen.getCurrentBet() * 4;
	} else return score;
	return score;
    }

    /**
     * Sorts the hand by rank before laying it out. Mode 2 fans cards right, 30 apart, from their
     * current spots. Modes 1 and 3 stack them vertically, 35 apart, around the middle index and
     * raised 50; with 13 cards, card 0 moves by (0 - 6) * 35 + 50 = -160. The reverse loop calls
     * toFront last on card 0, so it ends on top.
     */
    private void animateRevealHand(int mode) {

	CardCombos.sortByRankOnly(cards);

	GAudio.playDownCard();

	final float t = 0.4f;
	if (mode == 2) {
	    for (int i = 0; i < cards.size(); i++) {
		CardActor card = CardDeck.getCard(cards.get(i));
		card.showFace();
		card.setOrigin(Align.center);
		card.toFront();
		card.setScale(0.45f);
		float x2 = card.getX(Align.center) + i * 30 - 15;
		float y2 = card.getY(Align.center);
		ActorTweens.moveTo(card, x2, y2, Align.center, t, Interpolation.fade, null);
	    }
	} else if (mode == 1 || mode == 3) {
	    for (int i = cards.size() - 1; i >= 0; i--) {
		CardActor card = CardDeck.getCard(cards.get(i));
		card.showFace();
		card.setOrigin(Align.center);
		card.toFront();
		card.setScale(0.45f);
		float x2 = card.getX(Align.center);
		float y2 = card.getY(Align.center) + (i - cards.size() / 2) * 35 + 50;
		ActorTweens.moveTo(card, x2, y2, Align.center, t, Interpolation.fade, null);
	    }
	}
    }

    /**
     * afterAction runs as soon as playTurn returns, without waiting for any animations it started.
     */
    private void playThenRun(Runnable afterAction) {
	playTurn();
	afterAction.run();
    }

    /**
     * Applies only to a full 13-card hand. It charges a base of 4 bets, plus 1 bet each for the
     * spade and club twos, 2 bets each for the diamond and heart twos, and the special score. With
     * a bet of 100 and a hand holding 2s and 2h but no bombs, the charge is 400 + 100 + 200 = 700,
     * posted as a loss.
     */
    public long chargeBurnPenalty() {
	if (cards.size() < 13) return 0;
	finished = true;
	long score = BetScreen.getCurrentBet() * 4;
	if (cards.contains("2s")) score += BetScreen.getCurrentBet() * 1;
	if (cards.contains("2c")) score += BetScreen.getCurrentBet() * 1;
	if (cards.contains("2d")) score += BetScreen.getCurrentBet() * 2;
	if (cards.contains("2h")) score += BetScreen.getCurrentBet() * 2;
	score += computeSpecialScore();
	RoundManager.instance.applyScore(playerIndex, -score);
	RoundRules.markDead(playerIndex);
	// A burned seat 0 is out of the round, as a finished one is: no further turn comes back to it.
	if (playerIndex == 0) GameResumer.onResumeState(false);
	showEffectIcon("iconChayBai");
	return score;
    }

    /**
     * Posts the bomb score as a loss and shows its icon only when it is nonzero.
     */
    public long chargeComboPenalty() {
	long score = computeSpecialScore();
	if (score != 0) {
	    UiUtils.log("Player " + playerIndex + " Chay Hang: " + score);
	    RoundManager.instance.applyScore(playerIndex, -score);
	    showEffectIcon("iconChayHang");
	}
	return score;
    }

    /**
     * Each card whose CardStrings rank is 16 costs 1 bet for suits 0 and 1 and 2 bets for higher
     * suits; with a bet of 50, one two of suit 0 and one of suit 3 cost 150.
     */
    public long chargeTwoPenalty() {
	long score = 0;
	for (String card : cards) {
	    int value = CardStrings.rankOf(card);
	    int suit = CardStrings.suitOf(card);
	    if (value == 16) score += suit <= 1 ? BetScreen.getCurrentBet() : BetScreen.getCurrentBet() * 2;
	}
	if (score != 0) {
	    RoundManager.instance.applyScore(playerIndex, -score);
	    showEffectIcon("iconChayHeo");
	}
	return score;
    }

    public boolean checkOutOfMoney() {
	// A seat with any positive amount is not broke; zero or less has AvatarDeck replace it.
	if (chipStack.amount > 0) return false;
	AvatarDeck.instance.swapAvatar(this, true);
	return true;
    }

    /**
     * Gathers every card actor to the seat centre at cardScale, unrotated, over 0.2 s, shows the
     * count, and registers the hand with RoundRules.
     */
    public void takeHand() {
	float x = getX(Align.center);
	float y = getY(Align.center);
	for (String card : cards) {
	    Actor actor = CardDeck.getCard(card);
	    float scale = cardScale;
	    actor.addAction(Actions.parallel(Actions.scaleTo(scale, scale, 0.2f), Actions.rotateTo(0, 0.2f), Actions.moveToAligned(x, y, Align.center, 0.2f, Interpolation.fade)));
	}
	countLabel.setVisible(true);
	countLabel.setText("" + cards.size());
	RoundRules.setHand(playerIndex, cards);
    }

    /**
     * The advisor and RoundRules are driven by RoundData's turn id rather than playerIndex. A null
     * suggestion means a pass. finishSeat runs before advanceTurn, so the seat is ranked before
     * the next turn starts.
     */
    public void playTurn() {
	int current = RoundData.getInstance().getTurnId();
	Array<CardModel> play = PlayAdvisor.suggestPlay(current);
	if (play != null) {
	    RoundRules.playCards(current, play);
	    playedCards = RoundRules.cardsToStrings(play);
	    PlayHistory.current.recordPlay(playerIndex, playedCards);
	    CardPlayView.instance.onPlay(playerIndex, playedCards);
	    cards.removeAll(playedCards);
	    countLabel.setText("" + cards.size());
	    // playedCards is cleared only after it has been passed to recordPlay and onPlay.
	    playedCards.clear();
	    if (cards.size() <= 0) finishSeat();
	    RoundRules.advanceTurn(() -> RoundManager.instance.endTrick());
	} else passTurn();
    }

    public void showPassIcon() {
	passIcon.setVisible(true);
    }

    // Odd hands are centred on slot 6 of cardSlots, even hands use cardSlotsAlt.
    protected void computeCardSlots(float x, float y, boolean horizontal) {
	// Thirteen slots with index 6 at the centre and each pair i steps out on both sides;
	// horizontally, with x = 400 and spacing 70, slot 0 is at -20 and slot 12 at 820.
	cardSlots = new Vector2[13];
	cardSlots[6] = new Vector2(x, y);
	for (int i = 1; i < 7; i++) {
	    if (horizontal) {
		cardSlots[6 - i] = new Vector2(x - cardSpacing * i, y);
		cardSlots[i + 6] = new Vector2(cardSpacing * i + x, y);
	    } else {
		cardSlots[6 - i] = new Vector2(x, y - cardSpacing * i);
		cardSlots[i + 6] = new Vector2(x, cardSpacing * i + y);
	    }
	}
	cardSlotsAlt = new Vector2[12];
	// cardSlotsAlt starts at -6.5 spacings and steps before use, so its 12 slots run from -5.5 to
	// +5.5 spacings: with spacing 70 that is x-385 .. x+385, centred as the odd layout is.
	float offset = -cardSpacing * 6.5f;
	for (int i = 0; i < 12; i++) {
	    offset += cardSpacing;
	    if (horizontal) cardSlotsAlt[i] = new Vector2(x + offset, y);
	    else cardSlotsAlt[i] = new Vector2(x, y + offset);
	}
    }

    public boolean isFinished() {
	return finished;
    }

    public void revealHand(int mode) {
	if (mode == 0) return;
	if (cards.size() == 0) return;
	// The reveal animation is delayed half a second; mode 0 and an empty hand skip it
	// entirely.
	GameScreen.runAfter(0.5f, () -> {
	    animateRevealHand(mode);
	});
    }

    /**
     * Waits at least 0.4 s; when thinkTime is longer, the wait is drawn uniformly between 0.4 and
     * thinkTime, for example 0.4 to 2 s when thinkTime is 2.
     */
    public void scheduleAction(Runnable playAction) {
	float t = 0.4f;
	if (GameSettings.thinkTime > t) t = MathUtils.random(t, GameSettings.thinkTime);
	GameScreen.runAfter(t, () -> {
	    playThenRun(playAction);
	});
    }

    /**
     * Ranks the seat and collects its pending amount. When fewer than two players are still
     * active, it collects penalties and ends the round.
     */
    protected void finishSeat() {
	assignRank();
	RoundManager.instance.collectPendingAmount(playerIndex);
	if (RoundData.getInstance().countActivePlayers() < 2) {
	    RoundManager.instance.collectPenalties(playerIndex);
	    RoundManager.instance.finishRound();
	}
    }

    public void passTurn() {
	GAudio.playPass();
	// A null card list records a pass in the play history.
	PlayHistory.current.recordPlay(playerIndex, null);
	RoundRules.skipTurn(playerIndex);
	showPassIcon();
	RoundRules.advanceTurn(() -> RoundManager.instance.endTrick());
    }

    public void addCard(String s) {
	cards.add(s);
	CardActor card = CardDeck.getCard(s);
	// The card actor joins effectLayer, where the avatars and card boxes are drawn.
	GameScreen.effectLayer.addActor(card);
    }

    /**
     * Sets rank to 4 and zeroes the shared rankCount, so resetting any one seat restarts the
     * finish order for all.
     */
    public void resetSeat() {
	countLabel.setVisible(false);
	totalScore = 0;
	if (playedCards != null) playedCards.clear();
	cards.clear();
	finished = false;
	rankCount = 0;
	rank = 4;
	multipliers.clear();
	hideRankEffect();
	turnIcon.setVisible(false);
	passIcon.setVisible(false);
	handModel.clearHand();
    }

    public void setPlayerInfo(Drawable avatar, String name, long amount, int mode) {
	this.avatarDrawable = avatar;
	this.displayName = name;
	this.slideMode = mode;
	applyAmount(amount);
	avatarImage.setDrawable(avatar);
	UiUtils.setLabelText(nameLabel, name);
    }

    /**
     * Places the avatar 20 px outside the given edge, anchored by its opposite edge; any other
     * alignment leaves the avatar where it is.
     */
    public void updateAvatarPosition(int align) {
	float x = getX(align);
	float y = getY(align);
	if (align == Align.left) avatarGroup.setPosition(x - 20, y, Align.right);
	if (align == Align.right) avatarGroup.setPosition(x + 20, y, Align.left);
	if (align == Align.top) avatarGroup.setPosition(x, y + 20, Align.bottom);
	if (align == Align.bottom) avatarGroup.setPosition(x, y - 20, Align.top);
    }

    public void setCards(List<String> received) {
	cards = received;
	takeHand();
    }

    /**
     * The seat's place is the next value of the shared counter, so the third seat to finish gets
     * rank 3; ranks 1 and 2 also play a clap.
     */
    public void assignRank() {
	if (finished) return;
	countLabel.setVisible(false);
	RoundRules.markWinner(playerIndex);
	rank = ++rankCount;
	UiUtils.log("lrank " + rank);
	if (rank <= 2) GAudio.playClap();
	finished = true;
	showRank(rank);
	applyRankReward(rank);
	UiUtils.log("Rank " + rank);
    }

    public void applyAmount(long amount) {
	chipStack.setAmount(amount);
    }

    /**
     * Ranks outside 1 to 4 are ignored; rank 4 shows its icon without the icon sound.
     */
    public void showRank(int rankIndex) {
	if (rankIndex < 1 || rankIndex > 4) return;
	showIconEffect("iconRank_" + rankIndex);
	countLabel.setVisible(false);
	if (rankIndex < 4) GAudio.playIcon();
    }

    /**
     * Rank 1 gains 2 bets, rank 2 gains 1, rank 3 loses 1 and rank 4 loses 2; any other rank keeps
     * sign 1 and gains 1 bet. With a bet of 100, rank 4 posts -200. A seat whose icon is not yet
     * showing then gets the rank 4 icon.
     */
    public void applyRankReward(int rank) {
	long score = BetScreen.getCurrentBet();
	int sign = 1;
	if (rank == 1 || rank == 4) {
	    sign = rank == 1 ? 1 : -1;
	    score *= 2;
	}
	if (rank == 2 || rank == 3) {
	    sign = rank == 2 ? 1 : -1;
	}
	score *= sign;
	RoundManager.instance.applyScore(playerIndex, score);
	if (!rankIcon.isVisible()) showRank(4);
    }

    /**
     * Odd hands use the 13-slot array and even hands the 12-slot one, starting at (length - size)
     * / 2 so the hand stays centred. Seven cards fill slots 3 to 9, and four cards fill slots 4 to
     * 7 of the 12-slot array. Horizontal seats bring each later card to the front, and vertical
     * seats send it to the back. Any exception logs the error, leaves the game screen for the main
     * menu and resets the resume state.
     */
    public void dealCards(final boolean animate) {
	try {
	    Vector2[] slots = cardSlots;
	    if (cards.size() % 2 == 0) slots = cardSlotsAlt;
	    int offset = (slots.length - cards.size()) / 2;
	    for (int i = offset; i < cards.size() + offset; i++) {
		final CardActor card = CardDeck.getCard(cards.get(i - offset));
		if (horizontalLayout)
		    CardDeck.bringToFront(card);
		else
		    CardDeck.sendToBack(card);
		Vector2 slot = slots[i];
		card.position.set(slot);
		// The trailing Action runs once after the move and returns true so it finishes at once;
		// the turn face up and scale only happen when dealing with animation.
		ActorTweens.moveTo(card, slot.x, slot.y, Align.center, 0.2f, Interpolation.fade, new Action() {
		    @Override
		    public boolean act(float delta) {
			if (animate) {
			    card.showFace();
			    ActorTweens.scaleTo(card, cardScale, cardScale, 0.2f, Interpolation.fade, null);
			}
			return true;
		    }
		});
	    }
	} catch (Exception e) {
	    GameLauncher.adManager.logMessage("ShowCard", "Player: " + playerIndex + " - " + e.getMessage());
	    GameLauncher.adManager.recordException(e);
	    GameScreen.instance.hide();
	    MainMenuScreen.open();
	    GameResumer.onResumeState(false);
	}
    }

    public void showEffectIcon(String indicator) {
	rankIcon.toFront();
	showIconEffect(indicator);
    }

    public void fadeInTurnIcon() {
	// Alpha is zeroed before the icon is made visible, so it never shows at full opacity before
	// the fade starts.
	turnIcon.getColor().a = 0;
	turnIcon.setVisible(true);
	AlphaAction fadeIn = Actions.fadeIn(0.4f);
	turnIcon.clearActions();
	turnIcon.addAction(Actions.parallel(fadeIn));
    }

    /**
     * Clears any rank effect first; without animation, the new player is applied in place at once.
     */
    public void showPlayerInfoWithMove(Drawable avatar, String name, long moneyAmount, boolean anim) {
	hideRankEffect();
	if (anim) {
	    float x = avatarGroup.getX(Align.center);
	    float y = avatarGroup.getY(Align.center);
	    float t = 0.2f;
	    // The avatar slides off the left edge by default, the right edge for slide mode 1 and the
	    // top for mode 2; the new player is applied while off screen and the avatar then returns
	    // to its saved centre.
	    MoveToAction moveLeft = Actions.moveToAligned(0, y, Align.right, t);
	    if (slideMode == 1) moveLeft = Actions.moveToAligned(Scene.width, y, Align.left, t);
	    if (slideMode == 2) moveLeft = Actions.moveToAligned(x, Scene.height, Align.bottom, t);
	    // Runs between the two moves, while the avatar is off screen.
	    RunnableAction run = Actions.run(() -> this.applyPlayerInfo(avatar, name, moneyAmount));
	    MoveToAction moveBack = Actions.moveToAligned(x, y, Align.center, t);

	    avatarGroup.addAction(Actions.sequence(moveLeft, run, moveBack));
	} else setPlayerInfo(avatar, name, moneyAmount, slideMode);
    }

    /**
     * Replays a recorded move without asking the advisor, writing history or advancing the turn.
     * An empty list counts as a pass. dealCards(false) then re-lays the remaining cards without
     * turning or rescaling them.
     */
    public void applyPlayedCards(List<String> played) {
	playedCards = played;
	if (played.size() > 0) {
	    CardPlayView.instance.onPlay(playerIndex, playedCards);
	    cards.removeAll(playedCards);
	    playedCards.clear();
	    if (cards.size() <= 0) finishSeat();
	} else {
	    RoundRules.skipTurn(playerIndex);
	    showPassIcon();
	}
	dealCards(false);
    }

    /**
     * Adds to both the round total and the displayed chip amount.
     */
    public void addWinnings(long amount) {
	totalScore += amount;
	chipStack.addAmount(amount);
    }

    private void applyPlayerInfo(Drawable avatar, String name, long moneyAmount) {
	setPlayerInfo(avatar, name, moneyAmount, slideMode);
    }

}
