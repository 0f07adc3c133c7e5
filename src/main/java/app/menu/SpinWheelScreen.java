/*
 * Runs a daily lucky-spin wheel. A click rotates the wheel image by a large random angle, and the
 * resting rotation is then mapped to an entry of PreloadList.bonusLuckySpin, whose amount is
 * granted, with an option to double it after a rewarded video. The remaining spin count is a
 * static field persisted under spinCountKey and refilled to PreloadList.spinCount when TimeUtils
 * reports a new day. The spinning flag blocks a second spin, and also blocks hide, until the
 * result is handled. When no spins remain, a rewarded video can add one.
 */
package app.menu;

import support.PreloadList;
import support.TimeUtils;

import ui.ClickEffects;
import ui.GamePrefs;
import ui.NumberFormatter;
import ui.ParticleActor;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.ads.GameLauncher;

import app.screen.ChoiceDialog;
import app.screen.ScreenTypes;

import calmeVo.Overlay;
import calmeVo.GAudio;

public class SpinWheelScreen extends Overlay {
	private static String resultKey = "KET_QUA_QUAY";
	private static String lastLoginSpinKey = "LAST_LOGIN_REWARD_SPIN";
	public static String spinCountKey = "SO_LUOT_DUOC_QUAY";
	public static SpinWheelScreen instance;
	/**
	 * The stored count defaults to PreloadList.spinCount; it is static, so it is shared across
	 * screen instances.
	 */
	private static int spinCount = GamePrefs.getInt(spinCountKey, PreloadList.spinCount);

	private Image wheelImage;
	private Image spinButton;
	private Image arrowImage;
	private Image overlayImage;
	private Label messageLabel;
	private ParticleActor victoryEffect;
	public Image closeButton;
	private int sectorCount = PreloadList.bonusLuckySpin.length;
	/**
	 * Added to the random starting rotation and subtracted again in angleToSector, so sector
	 * boundaries are measured from this offset.
	 */
	private int angleOffset = 36;
	private int fullRotation = 360;
	private boolean spinning = false;

	public SpinWheelScreen() {
		instance = this;
		setupUi();
		// Replaces the text that refreshUi just set, so a player with no spins sees this message
		// rather than their last result.
		if (spinCount == 0) {
			messageLabel.setText("Bạn đã hết lượt quay");
		}
	}

	public static long floorToLong(double value) {
		return (long) Math.floor(value);
	}

	private int getSectorValue(int index) {
		return PreloadList.bonusLuckySpin[index];
	}

	/**
	 * A floor-based remainder, so for positive b the result lies in [0, b) even when a is
	 * negative; for example floatMod(-10, 45) = -10 - (-1 × 45) = 35.
	 */
	public static float floatMod(float a, float b) {
		return a - floorToLong(a / b) * b;
	}

	public static void show() {
		new SpinWheelScreen();
	}

	private void animateArrow() {
		arrowImage.clearActions();
		arrowImage.addAction(new Action() {

			@Override
			public boolean act(float delta) {
				// Gives the wheel's position within a 45-degree pitch, ranging from -22.5 up to
				// just under 22.5; the arrow only reacts within 10 degrees of zero.
				float arrowAngle = floatMod(wheelImage.getRotation(), 45) - 22.5f;
				if (Math.abs(arrowAngle) <= 10) {
					// tilt the arrow back by up to 30 degrees as a peg passes under it
					float skewPercent = Math.abs(arrowAngle) / 10;
					// For example, an offset of 5 gives skew 0.5 and rotation -15; an offset of 0
					// gives -30, and an offset of ±10 gives 0.
					arrowImage.setRotation((-1 + skewPercent) * 30);
				} else {
					arrowImage.setRotation(0);
				}
				// Returning false keeps the action running until clearActions is called here or in
				// onSpinResult.
				return false;
			}

		});
	}

	public static int getSpinCount() {
		// Refills spins on a new day without marking it; only a finished spin calls saveTimestamp.
		if (TimeUtils.isNewDay(lastLoginSpinKey)) {
			spinCount = PreloadList.spinCount;
			GamePrefs.putInt(spinCountKey, spinCount);
		}
		return spinCount;
	}

	private void setupUi() {
		closeButton = WidgetFactory.createNamedImageAtSize("btX", sceneWidth - 130, sceneHeight - 80, Align.topRight, content);
		ClickEffects.addPressFeedback(closeButton, () -> onCloseClicked());
		messageLabel = WidgetFactory.createTextLabel(" ", Color.WHITE, 1.3f, sceneWidth / 2, sceneHeight, Align.top, sceneWidth, 100, content);

		Image spinFrame = WidgetFactory.createNamedImageAtSize("spin1", sceneWidth / 2, messageLabel.getY(Align.bottom), Align.top, content);
		victoryEffect = new ParticleActor("victory", spinFrame, 2.3f, true, false, content);
		victoryEffect.toBack();
		wheelImage = WidgetFactory.createNamedImageAtSize("spin2", spinFrame.getX(Align.center), spinFrame.getY(Align.center), Align.center, content);
		UiUtils.setRotationCentered(wheelImage, (float) (Math.random() * 360) + angleOffset);

		overlayImage = WidgetFactory.createNamedImageAtSize("spinOverlay", spinFrame.getX(Align.center), wheelImage.getY(Align.top), Align.top, content);
		overlayImage.setVisible(false);
		arrowImage = WidgetFactory.createNamedImageAtSize("spinArrow", spinFrame.getX(Align.center), wheelImage.getY(Align.top) + 10, Align.center, content);
		arrowImage.setOrigin(Align.top);

		spinButton = WidgetFactory.createNamedImageAtSize("btSpin", wheelImage.getX(Align.center), wheelImage.getY(Align.center), Align.center, content);
		ClickEffects.addPressFeedback(spinButton, () -> onSpinClicked());

		if (TimeUtils.isNewDay(lastLoginSpinKey)) {
			GamePrefs.putInt(spinCountKey, PreloadList.spinCount);
		}
		refreshUi();
	}

	public static boolean hasSpinsLeft() {
		return spinCount > 0;
	}

	private static void claimReward(int value) {
		ScreenTypes.RewardScreen.grant(value, true);
	}

	private static void claimDoubleReward(int value) {
		ScreenTypes.RewardScreen.grant(value * 2, true);
	}

	private void onCloseClicked() {
		hide();
	}

	private void onSpinClicked() {
		spin();
	}

	private void addSpin() {
		// Adds one spin, refreshes the label, then spins at once, so the granted spin is used
		// immediately.
		setSpinCount(spinCount + 1);
		refreshUi();
		spin();
	}

	private void onSpinFinished() {
		onSpinResult(angleToSector(wheelImage.getRotation()));
	}

	private void setSpinCount(int count) {
		spinCount = count;
		GamePrefs.putInt(spinCountKey, count);
	}

	int angleToSector(float angle) {
		float relAngle = angle - angleOffset;
		// Subtracts the offset, adds one integer sector width, wraps to below 360, then divides by
		// the width. With 8 entries (width 45), angle 100 becomes 64, then 109, which gives sector
		// 2. An empty bonus array makes the width division divide by zero.
		return (int) ((relAngle + fullRotation / sectorCount) % fullRotation) / (fullRotation / sectorCount);
	}

	void onSpinResult(int index) {
		arrowImage.clearActions();
		arrowImage.setRotation(0);
		// The count drops and the result index is stored before refreshUi, so with no spins left
		// the label shows this result. The day timestamp is saved only here, after a finished
		// spin.
		setSpinCount(spinCount - 1);
		GamePrefs.putInt(resultKey, index);
		onResultShown(index);
		refreshUi();
		TimeUtils.saveTimestamp(lastLoginSpinKey);
		spinButton.setVisible(true);
		// Cleared before the reward dialog opens, so hide works again from this point on.
		spinning = false;
		int finalValue = getSectorValue(index);
		if (GameLauncher.adManager.isRewardedVideoReady()) {
			// The dialog gets callbacks for the plain and the doubled amount, and also receives
			// finalValue * 2.
			ChoiceDialog.showMoneyChoice("TIỀN THƯỞNG", "Xem video để x2 tiền!", () -> claimReward(finalValue), () -> claimDoubleReward(finalValue), finalValue
					* 2);
		} else {
			ScreenTypes.RewardScreen.grant(finalValue, true);
		}
	}

	void onResultShown(int index) {
	}

	void refreshUi() {
		if (spinCount > 0) {
			messageLabel.setText("Số lượt được quay: " + spinCount);
		} else {
			// With no spins left, the label shows the last stored sector's amount, falling back to
			// sector 0 when none has been stored.
			int sectorIndex = GamePrefs.getInt(resultKey, 0);
			int value = getSectorValue(sectorIndex);
			messageLabel.setText("Bạn đã quay vào ô " + "[YELLOW]$" + NumberFormatter.formatGrouped(value) + "[]");
		}

		if (victoryEffect != null) {
			// The victory particles run only while spins remain.
			victoryEffect.active = (spinCount > 0);
		}
	}

	@Override
	public void hide() {
		if (MainMenuScreen.instance != null) {
			// The main menu's lucky-spin indicator is updated even when the hide is refused
			// because a spin is still running.
			MainMenuScreen.setLuckySpinVisible(spinCount > 0);
		}
		if (spinning) {
			return;
		}
		super.hide();
	}

	void spin() {
		// With no spins, the only path is a rewarded-video offer that calls addSpin; if no video
		// is ready, the click does nothing.
		if (!hasSpinsLeft()) {
			if (GameLauncher.adManager.isRewardedVideoReady()) {
				ChoiceDialog.showSpinChoice("VÒNG QUAY", "Xem video để được quay thưởng thêm!", null, () -> addSpin(), 1);
			}
			return;
		}
		if (spinning) {
			return;
		}
		spinning = true;
		// Rotates by 10000 to 30000 degrees over 4 to 6 seconds with circle easing; when the
		// sequence ends, onSpinFinished reads the resting angle.
		float angleDelta = UiUtils.randomFloat(10000, 30000);
		float totalT = MathUtils.random(4f, 6f);
		wheelImage.addAction(Actions.sequence(Actions.rotateBy(angleDelta, totalT, com.badlogic.gdx.math.Interpolation.circle), Actions.run(() -> onSpinFinished())));
		// The spin sound gets the same duration as the rotation.
		GAudio.playSpin(wheelImage, totalT);
		animateArrow();
	}

}
