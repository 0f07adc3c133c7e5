/*
 * Keeps a pool of avatar images and a pool of guest names for the other seats at the table. Each
 * deal shuffles both pools and takes the first entry of each, so a drawn image or name is out of
 * the pool until swapAvatar returns one. The constructor publishes itself as the static instance
 * and fills both pools. The opponent's money is derived from the local player's money, clamped to
 * a range and then scaled by a random factor.
 */
package app.cardgame;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import java.util.ArrayList;
import java.util.Collections;

import app.player.PlayerSeat;
import app.profile.PlayerProfile;
import support.PreloadList;

import ui.UiUtils;

public class AvatarDeck {
    /**
     * Set by every constructor call, so it points at the most recently built deck.
     */
    public static AvatarDeck instance;
    private ArrayList<Drawable> avatarImages = new ArrayList<>();
    private ArrayList<String> avatarNames = new ArrayList<>();

    public AvatarDeck() {
        instance = this;
        fillAvatars();
    }

    /**
     * The image pool is rebuilt from scratch, but avatarNames is only appended to, never cleared
     * here; the constructor is the only caller shown.
     */
    private void fillAvatars() {
        resetAvatars();

        avatarNames.add("Guest1");
        avatarNames.add("Guest2");
        avatarNames.add("Guest3");
        avatarNames.add("Guest4");
        avatarNames.add("Guest5");
        avatarNames.add("Guest6");
        avatarNames.add("Guest7");
        avatarNames.add("Guest8");
        avatarNames.add("Guest9");
        avatarNames.add("Guest10");
        avatarNames.add("Guest11");
        avatarNames.add("Guest12");
    }


    /**
     * Both pools must be non-empty, because get(0) on an empty list throws
     * IndexOutOfBoundsException. The upper clamp keeps money * 6 at no more than 6e9, well inside
     * a long. Example: money 1000 with an inner draw of 4 gives a random value between 2000 and
     * 4000. An inner draw of 3 gives a range from 2000 to 3000.
     */
    public void dealAvatar(PlayerSeat seat, int seatId) {
        Collections.shuffle(avatarImages);
        Collections.shuffle(avatarNames);
        long money = PlayerProfile.getMoney();
        if (money < PreloadList.moneyDefault)
            money = PreloadList.moneyDefault;
        if (money > 1000000000L)
            money = 1000000000L;

        long randomMoney = MathUtils.random(2 * money, money * MathUtils.random(3, 6));

        // Index 0 is a random pick because both lists were just shuffled. Removing it afterwards
        // keeps two seats from receiving the same image or name.
        seat.setPlayerInfo(avatarImages.get(0), avatarNames.get(0), randomMoney, seatId);
        avatarImages.remove(0);
        avatarNames.remove(0);
    }

    /**
     * Same money rule as dealAvatar, but the seat's previous image and name go back into the pools
     * after the draw, so the pool sizes end where they started.
     */
    public void swapAvatar(PlayerSeat seat, boolean animate) {
        // Read before showPlayerInfoWithMove replaces them; they go back only after the draw, so the
        // seat does not redraw the avatar it is giving up.
        Drawable avatar = seat.avatarDrawable;
        String name = seat.displayName;

        Collections.shuffle(avatarImages);
        Collections.shuffle(avatarNames);

        long money = PlayerProfile.getMoney();

        if (money < PreloadList.moneyDefault)
            money = PreloadList.moneyDefault;
        if (money > 1000000000L)
            money = 1000000000L;

        long moneyNextPlayer = MathUtils.random(2 * money, money * MathUtils.random(3, 6));

        seat.showPlayerInfoWithMove(avatarImages.get(0), avatarNames.get(0), moneyNextPlayer, animate);
        avatarImages.remove(0);
        avatarNames.remove(0);

        // The replaced seat's avatar goes back into the pool.
        avatarImages.add(avatar);
        avatarNames.add(name);
    }

    /**
     * Loads keys ava_0 to ava_13, which is 14 candidates, and skips the key equal to the player's
     * own avatar so no opponent shows it; that usually leaves 13 images. PlayerProfile.avatar must
     * not be null, since equals is called on it.
     */
    public void resetAvatars() {
        avatarImages.clear();
        for (int i = 0; i <= 13; i++) {
            if (PlayerProfile.avatar.equals("ava_" + i))
                continue;
            Drawable img = UiUtils.getDrawable("ava_" + i);
            avatarImages.add(img);
        }
    }
}
