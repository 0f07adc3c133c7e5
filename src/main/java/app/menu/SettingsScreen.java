/*
 * Settings screen with a sound toggle and a choice among four card-back images. The chosen index
 * lives in a static field loaded from the "back" preference. The chosen image is tinted white and
 * the others gray, and each pick is written straight back to the preference.
 */
package app.menu;

import ui.UiUtils;
import ui.WidgetFactory;
import ui.ClickEffects;
import ui.GamePrefs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import calmeVo.GAudio;

import dialog.BaseScreen;

public class SettingsScreen extends BaseScreen {
	/**
	 * Static, so the choice is shared by every instance and survives closing the screen; it
	 * defaults to 0 when nothing is stored.
	 */
	public static int selectedIndex = GamePrefs.getInt("back", 0);

	private Image selectedImage;

	private SettingsScreen() {
		super("CÀI ĐẶT");
		Actor label = WidgetFactory.createDefaultLabel("ÂM THANH", Align.left, Color.WHITE, 1.3f, 80 + panel.getX(Align.left), 75 + panel.getY(Align.center), Align.left, 260, 110,
				content);

		Image soundImage = WidgetFactory.createNamedImageAtSize(GAudio.buttonImageName(GAudio.Type.sound), label.getX(Align.right) + 248, label.getY(Align.center), Align.left, content);
		ClickEffects.addPressFeedback(soundImage, () -> toggleSound(soundImage));

		Actor label2 = WidgetFactory.createDefaultLabel("LOẠI BÀI", Align.left, Color.WHITE, 1.3f, label.getX(Align.center), label.getY(Align.bottom) - 60, Align.top,
				label.getWidth(), label.getHeight(), content);
		int i;
		for (i = 0; i < 4; i++) {
			// Places the four images 145 apart, starting at the label's right edge and centred on
			// its vertical middle, each scaled to 0.85.
			Image image = WidgetFactory.createNamedImageAtSize("back_" + i, label2.getX(Align.right) + (i * 145), label2.getY(Align.center), Align.left, content);
			UiUtils.setScaleUniform(image, 0.85f);
			if (selectedIndex == i) {
				selectedImage = image;
				image.setColor(Color.WHITE);
			} else {
				image.setColor(Color.GRAY);
			}
			// Copied into a final local so the click lambda captures this iteration's value rather
			// than the loop variable.
			final int index = i;
			ClickEffects.addSoundClick(image, () -> selectImage(image, index));
		}
	}

	public static void show() {
		new SettingsScreen();
	}

	private static void toggleSound(Image soundImage) {
		GAudio.toggle(soundImage, GAudio.Type.sound);
	}

	private void selectImage(Image newImage, int index) {
		// The old image is grayed before the swap, so only the new pick stays white.
		selectedImage.setColor(Color.GRAY);
		selectedImage = newImage;
		newImage.setColor(Color.WHITE);
		selectedIndex = index;
		GamePrefs.putInt("back", index);
	}
}
