/*
 * Shows the cards played on the table: each play is centred in a row of 13 slots inside its own
 * Group on the board layer, and the previous play's group shrinks and moves up. onPlay and
 * onRestore both call announceCombo, which compares the new cards with lastCards before
 * displayPlay overwrites that list, and then call displayPlay. Only onPlay also adds a combo
 * effect at the player's seat. Special plays zoom and fade in, while other plays slide in card by
 * card. clearAfterDelay and clearAll empty the table between tricks and rounds.
 */
package app.game.table;

import ui.ParticleActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;

import calmeVo.GAudio;
import calmeVo.Scene;

import gameLogic.Other.ValueListCard;

import java.util.ArrayList;
import java.util.List;

import app.cardgame.PlayHistory;

import app.screen.GameScreen;

import app.player.CardActor;
import app.player.CardDeck;
import app.player.PlayerSeat;

public class CardPlayView {
	/**
	 * Set by the constructor, so it refers to the most recently built view.
	 */
	public static CardPlayView instance;

	// ─── Fields ───
	private Group previousGroup;
	/**
	 * Holds the latest play; previousGroup holds the play before it, which is removed when the
	 * next play arrives.
	 */
	private Group currentGroup;
	/**
	 * Thirteen X centres spaced 70 pixels apart, filled by initSlots.
	 */
	private float[] slots;
	/**
	 * Card ids of the play now on the table, which announceCombo treats as the play being beaten.
	 * It is emptied when the trick is cleared.
	 */
	public static List<String> lastCards = new ArrayList<String>();

	private void announceCombo(boolean isMyPlay, List<String> previousCards, List<String> currentCards) {
		String comboId = "";

		// Nothing is announced on the first play of a trick, because lastCards is empty then.
		if (previousCards.size() > 0 && currentCards.size() > 0) {
			ValueListCard prev = new ValueListCard(previousCards);
			ValueListCard curr = new ValueListCard(currentCards);
			// List các điều kiện kiểm tra
			if (curr.count < 4)
				return;

			// Only a beating play of at least four cards reaches here. Later checks override
			// earlier ones, so the last match wins.
			if (prev.type == ValueListCard.Type.Single && prev.value == 16)
				comboId = "chatheo";
			if (prev.type == ValueListCard.Type.Kind && prev.value == 16 && prev.count == 2)
				comboId = "chatdoiheo";
			if (prev.type == ValueListCard.Type.Kind && prev.count == 4)
				comboId = "chattuquy";
			if (prev.type == ValueListCard.Type.DoubleStraight && prev.count == 6)
				comboId = "chat3doithong";

			// A beaten six-card double straight keeps chat3doithong even when the new play has
			// eight cards. Any other beaten double straight followed by eight cards gives
			// chat4doithong.
			if (prev.count != 6) {
				if (prev.type == ValueListCard.Type.DoubleStraight && curr.count == 8)
					comboId = "chat4doithong";
			}

			final String finalComboId = comboId;

			if (!finalComboId.equals("")) {
				// The chat effect appears through showChatText after GameScreen.runAfter's delay
				// of 1.
				GameScreen.runAfter(1, new Runnable() {
					@Override
					public void run() {
						showChatText(finalComboId);
					}
				});
			}
		}

	}

	public CardPlayView() {
		instance = this;
		initSlots();

		new PlayHistory();
	}

	private boolean isSpecialCombo(ValueListCard card) {
		return card.value == 16 || card.type == ValueListCard.Type.DoubleStraight
				|| card.type == ValueListCard.Type.Kind && card.count == 4; // heo, đôi thông và tứ quý
	}

	// ═══════════════════════════════════════════
	// DISPLAY LOGIC
	// ═══════════════════════════════════════════

	private void removeGroup(Group group) {
		// Null is skipped on the first plays, before both groups exist.
		if (group != null)
			group.remove();
	}

	private void initSlots() {
		// Slot 6 is the screen centre and slots step 70 pixels outward. For example, with a width
		// of 1280, slot 0 is 640 - 420 = 220 and slot 12 is 1060.
		float centerX = Scene.width / 2;
		slots = new float[13];
		slots[6] = centerX;
		for (int i = 1; i < 7; i++) {
			slots[6 - i] = centerX - 70 * i;
			slots[6 + i] = centerX + 70 * i;
		}
	}

	private void showCardsAnimated(List<String> cardIds) {
		GAudio.playPlayCard();
		currentGroup = new Group();
		GameScreen.boardLayer.addActor(currentGroup);
		currentGroup.setSize(Scene.width, 100);
		currentGroup.setPosition(Scene.width / 2, Scene.height / 2, Align.center);
		currentGroup.setOrigin(Align.center);

		// Centres the cards in the 13 slots: three cards use slots 5 to 7, and four cards use
		// slots 4 to 7. With an even count, adjustX shifts the row by 35 pixels (half a slot), so
		// four cards sit at -105 to +105 around the centre.
		int startIdx = (13 - cardIds.size()) / 2;
		float adjustX = (cardIds.size() % 2 == 0) ? 35 : 0;
		// Captured now so a card still moving when the next play starts joins its own play's group.
		final Group group = currentGroup;

		// Each card moves and scales to 1 over 0.2 on the stage, and only after that is it
		// reparented into the group.
		for (int i = startIdx; i < startIdx + cardIds.size(); i++) {
			final float targetX = slots[i] + adjustX;
			final float targetY = Scene.height / 2;
			final CardActor card = CardDeck.getCard(cardIds.get(i - startIdx));
			card.showFace();
			CardDeck.bringToFront(card);

			card.addAction(Actions.sequence(Actions.parallel(Actions.moveToAligned(targetX, targetY, Align.center, 0.2f, Interpolation.fade), Actions.scaleTo(1f, 1f, 0.2f)),
											// Bỏ card ra khỏi stage và add vào group để group
											// tự quản lý render và scale UI khỏi bị loạn
											new Action() {
												@Override
												public boolean act(float delta) {
													// Converting the stage point to group-local
													// coordinates keeps the card where it landed once it
													// becomes the group's child.
													Vector2 stagePt = new Vector2(targetX, targetY);
													Vector2 localPt = group.stageToLocalCoordinates(stagePt);
													group.addActor(card);
													card.setPosition(localPt.x, localPt.y, Align.center);
													// Returning true completes this action after a
													// single act call.
													return true;
												}
											}));
		}
	}

	// ═══════════════════════════════════════════
	// HELPERS
	// ═══════════════════════════════════════════

	private void displayPlay(List<String> cardIds, final ValueListCard card) {
		// The order matters here: the old group is moved aside before a new one replaces
		// currentGroup. lastCards is refilled only after announceCombo has read its previous
		// contents.
		fadeOutPrevious();
		lastCards.clear();
		lastCards.addAll(cardIds);

		if (isSpecialCombo(card))
			showCardsStatic(lastCards);
		else
			showCardsAnimated(lastCards);
	}

	private void fadeOutPrevious() {
		// Removes the group from two plays back before the latest one takes its place.
		removeGroup(previousGroup);
		previousGroup = currentGroup;
		if (previousGroup == null)
			return;

		// The last play shrinks to half size and rises 100 pixels over 0.2.
		ParallelAction action = Actions.parallel(Actions.moveBy(0, 100, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f));
		previousGroup.addAction(action);
	}

	private void showComboText(int playerIndex, ValueListCard card) {
		String comboId = "";

		// The last matching check wins, and a play that matches none shows no seat effect.
		if (card.type == ValueListCard.Type.Single && card.value == 16)
			comboId = "heo";
		if (card.type == ValueListCard.Type.Kind && card.value == 16 && card.count == 2)
			comboId = "doiheo";
		if (card.type == ValueListCard.Type.DoubleStraight && card.count == 6)
			comboId = "3doithong";

		if (card.type == ValueListCard.Type.DoubleStraight && card.count == 8)
			comboId = "4doithong";
		if (card.type == ValueListCard.Type.Kind && card.count == 4)
			comboId = "tuquy";

		PlayerSeat p = RoundManager.instance.players[playerIndex];
		Vector2 pos = p.bubblePosition;

		if (comboId.length() > 0) {
			// The effect is placed at the seat's bubble position and added to RoundManager.actors,
			// which resetState removes.
			ParticleActor effect = new ParticleActor(comboId, pos.x, pos.y, 1, false, true, GameScreen.dialogLayer);
			if (RoundManager.instance != null)
				RoundManager.instance.actors.add(effect);
		}
	}

	// ═══════════════════════════════════════════
	// CARD DISPLAY
	// ═══════════════════════════════════════════

	private void showCardsStatic(List<String> cardIds) {
		// Special plays skip the slide: the cards are placed directly, then the whole group starts
		// invisible at triple size and fades in while shrinking to 1 over 0.2.
		GAudio.playToy();
		currentGroup = new Group();
		GameScreen.boardLayer.addActor(currentGroup);

		currentGroup.setSize(Scene.width, 100);
		currentGroup.setPosition(Scene.width / 2, Scene.height / 2, Align.center);
		currentGroup.setOrigin(Align.center);

		// Phân bố card theo slot
		int startIdx = (13 - cardIds.size()) / 2;
		float adjustX = (cardIds.size() % 2 == 0) ? 35f : 0f;

		for (int i = startIdx; i < startIdx + cardIds.size(); i++) {
			CardActor card = CardDeck.getCard(cardIds.get(i - startIdx));
			card.showFace();
			currentGroup.addActor(card);
			// A Y of 50 is the vertical middle of the 100-pixel-high group.
			card.setPosition(slots[i] + adjustX, 50f, Align.center);
			card.setScale(1f);
		}

		currentGroup.setOrigin(Align.center);
		currentGroup.setScale(3f);
		currentGroup.getColor().a = 0;

		AlphaAction alpha = Actions.fadeIn(0.2f);
		ScaleToAction scale = Actions.scaleTo(1f, 1f, 0.2f);
		currentGroup.addAction(Actions.parallel(alpha, scale));
	}

	/**
	 * Centred on the screen, unlike the seat-placed effect in showComboText.
	 */
	private static void showChatText(String comboId) {
		GAudio.playChat();
		ParticleActor effect = new ParticleActor(comboId, Scene.width / 2, Scene.height / 2, 1, false, true, GameScreen.dialogLayer);
		if (RoundManager.instance != null)
			RoundManager.instance.actors.add(effect);
	}

	/**
	 * Removes the group captured when the clear was scheduled, not whatever currentGroup is by
	 * then, plus the present previousGroup.
	 */
	private void clearGroups(Group current) {
		removeGroup(previousGroup);
		removeGroup(current);
	}

	// ═══════════════════════════════════════════
	// PUBLIC API
	// ═══════════════════════════════════════════

	/**
	 * Được gọi khi có người đánh bài.
	 */
	public void onPlay(int playerIndex, List<String> cardIds) {
		boolean isMyPlay = (playerIndex == 0); // 0 là local player
		// Must run before displayPlay, which replaces lastCards with this play.
		announceCombo(isMyPlay, lastCards, cardIds);

		final ValueListCard card = new ValueListCard(cardIds);
		displayPlay(cardIds, card);
		showComboText(playerIndex, card);
	}

	/**
	 * Hiển thị bài được đánh, không hiện chữ combo tại chỗ người chơi.
	 */
	public void onRestore(int playerIndex, List<String> cardIds) {
		boolean isMyPlay = (playerIndex == 0); // 0 là local player
		announceCombo(isMyPlay, lastCards, cardIds);

		final ValueListCard card = new ValueListCard(cardIds);
		displayPlay(cardIds, card);
	}

	/**
	 * Xóa vùng hiển thị bài sau một khoảng trì hoãn.
	 */
	public void clearAfterDelay(final float delay) {
		// Emptied at once, so a play made during the delay counts as a trick's first play for
		// announceCombo.
		lastCards.clear();
		// Captured so that a play shown during the delay is not removed along with this trick.
		final Group current = currentGroup;
		GameScreen.runAfter(delay, new Runnable() {
			@Override
			public void run() {
				clearGroups(current);
			}
		});
	}

	/**
	 * Xóa toàn bộ vùng hiển thị bài.
	 */
	public void clearAll() {
		// Removes every child of boardLayer, not only this view's groups; currentGroup and
		// previousGroup keep their references.
		GameScreen.boardLayer.clearChildren();
		lastCards.clear();
	}
}
