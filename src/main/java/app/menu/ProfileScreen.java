/*
 * Lets the player edit their name and pick one of 14 avatars. Both choices are staged in fields
 * and written to PlayerProfile only when OK is pressed. Every avatar starts at half alpha and the
 * selected one is raised to full alpha. A green tick follows the selected image every frame
 * through an action that never finishes. showIfFirstRun opens the screen only while a stored flag
 * is still unset.
 */
package app.menu;

import ui.UiUtils;
import ui.WidgetFactory;
import ui.ClickEffects;
import ui.GamePrefs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.profile.PlayerProfile;

import dialog.BaseScreen;

import calmeVo.Overlay;

public class ProfileScreen extends BaseScreen {

	private Image selectedAvatar;
    /**
     * Staged copies, initialised from PlayerProfile; the profile itself is left unchanged until
     * onConfirm.
     */
    private String playerName = PlayerProfile.playerName;
	private String avatarName = PlayerProfile.avatar;
    private Image tickMark;

	private ProfileScreen() {
		super("THÔNG TIN");
		Group group = WidgetFactory.createDefaultEditField(PlayerProfile.playerName, panel.getX(Align.center), panel.getY(Align.center) + 135, Align.center, content);
		Label nameLabel = UiUtils.getLabelAt(group, 2);
		// The label is read only when the edit is confirmed, and the name passes through stripColons
		// before being kept.
		ClickEffects.addTextInputClick(group, nameLabel, () -> onNameChanged(nameLabel), null, "Nhập Tên");

		Table table = WidgetFactory.createTable(Overlay.sceneWidth / 2, group.getY(Align.bottom) - 20, Align.top, Overlay.sceneWidth, 300, content);

		// Lays out ava_0 through ava_13 in two rows of seven, because table.row() follows every
		// seventh image.
		for (int i = 0; i < 14; i++) {
			String avaName = "ava_" + i;
			Image avatarImage = WidgetFactory.createNamedImageAtOrigin(avaName);
            avatarImage.setName(avaName);
			ClickEffects.addSoundClick(avatarImage, () -> onAvatarSelected(avatarImage, avaName));
			table.add(avatarImage).space(25);

			if ((i + 1) % 7 == 0) {
				table.row();
			}

			// Each image starts dimmed; the one whose name matches the stored avatar is then
			// raised to full alpha and becomes selectedAvatar.
			setImageAlpha(avatarImage, 0.5f);
            if (PlayerProfile.avatar.equals(avaName)) {
                selectAvatar(avatarImage, avaName);
            }
		}

        tickMark = WidgetFactory.createNamedImageInGroup("tick", table);
        UiUtils.setScaleUniform(tickMark, 1.5f);
        tickMark.setColor(Color.GREEN);
        // Returning false keeps the action alive, so the tick is repositioned on every frame and
        // keeps tracking the selected image after layout moves it.
        tickMark.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                tickMark.setPosition(selectedAvatar.getX(Align.center), selectedAvatar.getY(Align.center), Align.center);
                return false;
            }
        });

		WidgetFactory.createButton("OK", "btOrange", Overlay.sceneWidth / 2, panel.getY(Align.bottom), Align.center, 1.2f, 1.2f, content, () -> onConfirm());
	}

	public static void show() {
		new ProfileScreen();
	}

	public static void showIfFirstRun() {
		// The flag defaults to true, so the first call clears it and opens the screen; every later
		// call does nothing.
		if (GamePrefs.getBoolean("isRegister", true)) {
			GamePrefs.putBoolean("isRegister", false);
			ProfileScreen.show();
		}
	}

	private void onNameChanged(Label nameLabel) {
		playerName = PlayerProfile.stripColons(nameLabel.getText().toString());
	}

	private void onAvatarSelected(Image avatarImage, String avaName) {
		// The image name was set to avaName when the image was created, so this reads the same
		// value as avaName.
		avatarName = avatarImage.getName();
		// dim the previously selected avatar
		setImageAlpha(selectedAvatar, 0.5f);
		selectAvatar(avatarImage, avaName);

        if (tickMark != null) {
            tickMark.setPosition(selectedAvatar.getX(Align.center), selectedAvatar.getY(Align.center), Align.center);
        }
    }

	private void onConfirm() {
		// Hides first, then commits the avatar and the name; if the name was never edited, the
		// name that was loaded is written back unchanged.
		this.hide();
		PlayerProfile.setAvatarName(avatarName);
		PlayerProfile.setPlayerName(playerName);
	}

	private void setImageAlpha(Image image, float a) {
        // Accepts null so that dimming the previous selection is harmless when nothing is
        // selected.
        if (image != null) {
            image.getColor().a = a;
        }
	}

	private void selectAvatar(Image avatarImage, String name) {
		selectedAvatar = avatarImage;
		selectedAvatar.setName(name);
		setImageAlpha(selectedAvatar, 1f);
	}

}
