package app.game.table;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;

import app.ads.GameLauncher;
import app.cardgame.AvatarDeck;
import app.cardgame.PlayHistory;
import app.control.TurnTimer;
import app.profile.PlayerProfile;

import calmeVo.GAudio;
import calmeVo.Scene;

import gameLogic.Model2.CardSetRules;
import gameLogic.Model2.RoundData;
import gameLogic.Model2.RoundRules;
import gameLogic.controller.GameController;

import gamerules.GameSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.screen.BetScreen;
import app.screen.GameScreen;
import app.screen.RateDialog;
import app.screen.ScreenTypes;

import app.player.CardActor;
import app.player.CardDeck;
import app.player.PlayerHand;
import app.player.PlayerSeat;

import ui.UiUtils;

public class RoundManager {
	// ─── Singleton & Players ───
	public static RoundManager instance;
	public PlayerSeat[] players;
	private List<PlayerSeat> playerList;
	public Array<Actor> actors = new Array<Actor>();

	// ─── Game State ───
	public int currentTurn = 0;
	private float lastTime;
	public boolean busy = false;

	private CardDeck cardDeck;
	private static int hitCounter = 0;

	public RoundManager() {
		instance = this;
		initPlayers();
		cardDeck = new CardDeck(GameScreen.dialogLayer);
	}

	private static void showResultAfterDelay() {
		// Only a first-place finish may prompt rating or submit the score.
		if (PlayerHand.instance.rank == 1) {
			if (!RateDialog.tryShow())
				GameScreen.runAfter(1, new Runnable() {

					@Override
					public void run() {
						notifyGameOver();
					}
				});
		}

		GameScreen.instance.newGameButton.setVisible(true);
		GameScreen.instance.newGameButton.getColor().a = 0;
		// Shown at once but transparent, then fades in after one second.
		GameScreen.instance.newGameButton.addAction(Actions
				.delay(1, Actions.parallel(Actions.fadeIn(0.3f))));
	}

	/**
	 * Kết thúc ván: tính hạng cho người chưa về đích, lật bài các ghế khác rồi hiển thị kết quả.
	 */
	public void finishRound() {
		for (PlayerSeat player : players) {
			// Anyone not finished yet is given rank 4.
			if (!player.isFinished())
				player.applyRankReward(4);
			if (player.playerIndex != 0)
				player.revealHand(player.playerIndex);
			player.countLabel.setVisible(false);
		}

		GameController.instance.endGame();
		endRound();
	}

	// ═══════════════════════════════════════════
	// PUBLIC API - Scoring
	// ═══════════════════════════════════════════

	public void applyScore(int seatIndex, long amount) {
		applyScore(seatIndex, amount, 0);
	}

	public void applyScore(int seatIndex, long amount, float delay) {
		// Money changes immediately; only the floating amount waits for the delay.
		players[seatIndex].addWinnings(amount);
		int offsetX;
		int align;
		// Side seats offset the label by 30 pixels toward the table centre, aligned right or left.
		if (seatIndex == 1) {
			offsetX = -30;
			align = Align.right;
		} else if (seatIndex == 3) {
			offsetX = 30;
			align = Align.left;
		} else {
			offsetX = 0;
			align = Align.center;
		}
		ScreenTypes.showAmount(amount, align, players[seatIndex].getX(Align.center) + offsetX, players[seatIndex].getY(Align.center) - 100, delay);
	}

	public void collectPendingAmount(int seatIndex) {
		// Only the first seat to finish collects: skipped once more than one seat has a rank.
		if (PlayerSeat.rankCount > 1)
			return;

		long total = 0L;
		for (PlayerSeat p : players)
			total += p.chargeBurnPenalty();
		if (total != 0L)
			applyScore(seatIndex, total, 2.5f);
	}

	public void collectPenalties(int seatIndex) {
		long total = 0L;
		for (PlayerSeat p : players) {
			// Only partly played hands are penalised; empty or untouched 13-card hands add
			// nothing.
			if (p.cards.size() > 0 && p.cards.size() < 13)
				total = total + p.chargeTwoPenalty() + p.chargeComboPenalty();
		}
		if (total != 0L)
			applyScore(seatIndex, total, 1.5f);
	}

	private static void notifyRoundEnd() {
		// The cast to int truncates winnings beyond the int range.
		GameController.instance.maybeShowBigWin((int) PlayerHand.instance.totalScore);
	}

	private static void notifyGameOver() {
		GameController.instance.maybeShowBigWin((int) PlayerHand.instance.totalScore);
	}

	private void beginDealing() {
		animateDeal();
	}

	private void advanceTurn() {
		nextTurn();
	}

	/** Kiểm tra tới trắng; nếu không có thì bắt đầu lượt đầu tiên. */
	private void beginPlay() {
		// -1 means no one has an instant win.
		int winner = RoundRules.findInstantWinner();
		if (winner != -1) {
			RoundData.getInstance().setWinnerId(winner);
			GAudio.playAnTrang();
			players[winner].showEffectIcon("iconToiTrang");
			for (int i = 1; i < 4; i++) {
				players[i].revealHand(i);
				players[i].countLabel.setVisible(false);
			}
			players[0].finished = true;
			TurnTimer.setEnabled(false);
			ScreenTypes.WinState.setWinState(false);
			GameController.instance.endGame();

			// Người tới trắng ăn 6 lần cược, mỗi người còn lại mất 2 lần cược
			long bet = BetScreen.getCurrentBet();
			// Net zero: the winner takes 6 bets and each of the three others pays 2.
			applyScore(winner, 6L * bet);
			for (int i = 0; i < players.length; i++) {
				if (i != winner)
					applyScore(i, -bet * 2L);
			}
			endRound();
			// Submits the score only when the local player wins and the rating dialog was not
			// shown.
			if (winner == 0 && !RateDialog.tryShow()) {
				GameScreen.runAfter(1, new Runnable() {
					@Override
					public void run() {
						notifyRoundEnd();
					}
				});
			}
			return;
		}

		players[currentTurn].fadeInTurnIcon();
		// In a replay turns come from the recorded history instead of local timing.
		if (PlayHistory.replaying)
			playRecordedTurn();
		else
			startTurn();
	}

	private boolean replaceBrokeOpponent() {
		// Seat 0 is skipped; the call may change state even though it is used as a test.
		for (int i = 1; i < players.length; i++)
			if (players[i].checkOutOfMoney())
				return true;
		return false;
	}

	private void animateDeal() {
		lastTime = GameSettings.turnDuration;
		for (PlayerSeat pl : players)
			pl.takeHand();

		GameScreen.runAfter(1, new Runnable() {
			public void run() {
				resumeTurn();
			}
		});
	}

	// ═══════════════════════════════════════════
	// PLAYER SETUP
	// ═══════════════════════════════════════════

	private void initPlayers() {
		Group effectLayer = GameScreen.effectLayer;
		players = new PlayerSeat[4];

		// ─── Tạo 4 người chơi ───
		players[0] = new PlayerHand(Scene.width / 2, 30, Align.bottom, effectLayer);
		players[1] = new PlayerSeat(1, Scene.width - 140, Scene.height / 2, Align.right, false, effectLayer);
		players[1].updateAvatarPosition(Align.right);
		players[2] = new PlayerSeat(2, Scene.width / 2, Scene.height - 40, Align.top, true, effectLayer);
		players[2].updateAvatarPosition(Align.left);
		players[3] = new PlayerSeat(3, 140, Scene.height / 2, Align.left, false, effectLayer);
		players[3].updateAvatarPosition(Align.left);

		// ─── Liên kết đối tác (i ↔ i+1) ───
		for (int i = 0; i < 3; i++) {
			players[i].partnerSeat = players[i + 1];
		}
		players[3].partnerSeat = players[0];

		new AvatarDeck();

		// ─── Đăng ký các ghế vào AvatarDeck
		AvatarDeck.instance.dealAvatar(players[1], 1);
		AvatarDeck.instance.dealAvatar(players[2], 2);
		AvatarDeck.instance.dealAvatar(players[3], 0);

		playerList = new ArrayList<PlayerSeat>();

		for (PlayerSeat p : players) {
			playerList.add(p);
		}

	}

	private void flyCardTo(final CardActor card, float targetX, float targetY, final int align, final PlayerSeat seat, float delay) {

		// A random final spin so the dealt cards land in an untidy pile.
		final float rotation = MathUtils.random(0, 360);

		SequenceAction flyAnim = Actions.sequence(Actions.delay(delay), Actions.parallel(Actions.scaleTo(0.6f, 0.6f, 0.4f), Actions.rotateTo(rotation, 0.4f),
				Actions.moveToAligned(targetX, targetY, align, 0.4f, Interpolation.fade)), new Action() {
					@Override
					public boolean act(float delta) {
						// Plays a sound only on every fourth card landing to avoid 52 overlapping
						// clicks.
						hitCounter++;
						if (hitCounter % 4 == 0) {
							GAudio.playPlayCard();
							hitCounter = 0;
						}

						// The card joins the hand only once the flight finishes.
						seat.addCard(card.cardName);
						return true;
					}
				});

		card.addAction(flyAnim);
	}

	// ═══════════════════════════════════════════
	// ANIMATION HELPERS
	// ═══════════════════════════════════════════

	private void dealCard(int seatIndex, int cardIndex, float delayMultiplier) {

		PlayerSeat seat = players[seatIndex];
		String cardId = cardDeck.cardIds.get(cardIndex);
		CardActor card = cardDeck.findCard(cardId);

		// A jitter of up to 4 pixels keeps the stacked cards from lining up exactly.
		float targetX = seat.getX(Align.center) + MathUtils.random(-4f, 4f);
		float targetY = seat.getY(Align.center) + MathUtils.random(-4f, 4f);

		flyCardTo(card, targetX, targetY, Align.center, seat, delayMultiplier);
	}

	private void endRound() {

		GameLauncher.adManager.logEvent("EndGame");
		GameLauncher.adManager.logEvent("Player_Rank_" + PlayerHand.instance.rank);

		// Sorted copy by rank; nothing below reads it.
		List<PlayerSeat> rankedList = new ArrayList<PlayerSeat>();
		rankedList.addAll(playerList);

		Collections.sort(rankedList, new Comparator<PlayerSeat>() {
			@Override
			public int compare(PlayerSeat p1, PlayerSeat p2) {
				if (p1.rank < p2.rank)
					return -1;
				else if (p1.rank > p2.rank)
					return 1;
				else
					return 0;
			}
		});

		if (PlayerHand.instance.rank == 1) {
			ScreenTypes.WinState.setWinState(true);
		}

		GAudio.playClap();

		GameScreen.runAfter(1f, new Runnable() {
			@Override
			public void run() {
				showResultAfterDelay();
			}
		});

	}

	private void dealAllCards() {
		int cardOffset = 0;
		// Round-robin deal: card 4r+s goes to seat s, with each round delayed another 0.1 s.
		for (int round = 0; round < 13; round++) {
			for (int p = cardOffset; p < cardOffset + 4; p++) {
				dealCard(p - cardOffset, p, round * 0.1f);
			}
			cardOffset += 4;
		}

		// Waits two seconds, long enough for the last flight (1.2 s delay plus 0.4 s).
		GameScreen.runAfter(2, new Runnable() {
			public void run() {
				beginDealing();
			}
		});
	}

	/** Bắt đầu ván mới: reset state, lên lịch chia bài. */
	public void startRound() {
		PlayerHand.instance.applyAmount(PlayerProfile.getMoney());

		// Waits longer while a broke opponent's avatar is swapped.
		float dealDelay = replaceBrokeOpponent() ? 1.2f : 0.2f;
		GameScreen.runAfter(dealDelay, new Runnable() {
			public void run() {
				setupAndDeal();
			}
		});
	}

	private void setupAndDeal() {
		resetState();
		dealAllCards();
	}

	/** Bắt đầu lượt chơi. */
	public void startTurn() {
		if (!GameController.instance.isPlaying())
			return;

		UiUtils.log("turn " + currentTurn + " gTurn " + RoundData.getInstance().getTurnId());
		if (currentTurn == 0) { // Player0
			GameScreen.instance.refreshAfterTurn();
			PlayerHand.instance.updateSubmitState();

		} else {
			// Other seats act through their own schedule and then pass the turn on.
			players[currentTurn].scheduleAction(new Runnable() {
				public void run() {
					advanceTurn();
				}
			});
		}

	}

	public void prepareTurn() {
		lastTime = GameSettings.turnDuration;
		// Hides the old icon before currentTurn changes to the new seat.
		players[currentTurn].turnIcon.setVisible(false);
		currentTurn = RoundData.getInstance().getTurnId();
		players[currentTurn].fadeInTurnIcon();
		TurnTimer.setEnabled(true);
	}

	public boolean isMyTurn() {
		return currentTurn == 0;
	}

	/**
	 * Chuẩn bị ván mới: ẩn nút thao tác, bỏ trạng thái các ghế khác và cập nhật tiền người chơi.
	 */
	public void resetGame() {
		lastTime = 0;
		GameScreen.instance.hideActionButtons();
		for (PlayerSeat p : players) {
			if (!p.equals(PlayerHand.instance))
				AvatarDeck.instance.swapAvatar(p, false);
		}

		PlayerHand.instance.applyAmount(PlayerProfile.getMoney());
	}

	public void playRecordedTurn() {

		if (!PlayHistory.replaying)
			return;

		if (!GameController.instance.isPlaying())
			return;

		if (PlayHistory.current.isFinished())
			return;

		int playerId = PlayHistory.current.currentTurn();
		currentTurn = playerId;

		// -1 in the history stands for the end of a trick.
		if (playerId == -1)
			endTrick();
		else
			players[playerId].applyPlayedCards(PlayHistory.current.currentPlay());

		// Removed only after handling, so the entry is read while it is still at the front.
		PlayHistory.current.advance();
		// The next recorded turn follows a second later, until the history is finished.
		GameScreen.runAfter(1, this::playRecordedTurn);
	}

	/**
	 * Chuyển sang lượt kế tiếp.
	 */
	public void nextTurn() {
		prepareTurn();
		startTurn();
	}

	private void resumeTurn() {
		beginPlay();
	}

	public void endTrick() {
		for (PlayerSeat p : players)
			p.passIcon.setVisible(false);

		CardPlayView.instance.clearAfterDelay(0.4f);

		// Records the trick's end as player -1 with no cards.
		PlayHistory.current.recordPlay(-1, null);
	}

	/**
	 * Reset toàn bộ state: xóa hiệu ứng, xáo lại bộ bài và reset các ghế.
	 */
	public void resetState() {
		// Reset so the first dealt card of the round starts a new group of four.
		hitCounter = 0;
		for (Actor a : actors)
			a.remove();
		busy = false;

		CardPlayView.instance.clearAll();
		cardDeck.resetCards();
		cardDeck.shuffleDeck();

		// In a replay the recorded deck replaces the local shuffle, so the recorded deal comes
		// again.
		PlayHistory.current.resetHistory(cardDeck.cardIds);
		if (PlayHistory.replaying) {
			cardDeck.cardIds = PlayHistory.current.remainingCards;
		}

		for (PlayerSeat player : players)
			player.resetSeat();

		// Clears cached rules and history before reading the new first turn.
		CardSetRules.clearCache();
		RoundData.createInstance();
		RoundData data = RoundData.getInstance();
		data.getPlayedCards().clear();
		currentTurn = data.getTurnId();
	}

}
