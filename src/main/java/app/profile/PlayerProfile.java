/*
 * Keeps the player's money, avatar name and display name in GamePrefs and pushes every change to
 * the on-screen widgets. The name and avatar are loaded into static fields when the class
 * initializes, and the static block strips colons from the name and saves it back. setMoney and
 * applyMoney both raise the amount to a configured minimum, store it, refresh the main menu and
 * bet screen labels and report it to the ad manager; only setMoney also updates the PlayerHand. UI
 * refreshes go through UiUtils.runSafely.
 */
package app.profile;

import support.PreloadList;

import ui.NumberFormatter;
import ui.UiUtils;
import ui.GamePrefs;

import app.ads.GameLauncher;

import app.menu.LeaderboardPanel;
import app.menu.MainMenuScreen;

import app.player.PlayerHand;

import app.screen.BetScreen;

public class PlayerProfile {
    private static String moneyKey = "money";
    public static String avatar = GamePrefs.getString("nameAvatar", "ava_0");
    public static String playerName = GamePrefs.getString("namePlayerMain", "Bạn");

    static {
        // Xoá `:` khỏi tên khi init
        playerName = stripColons(playerName);
        // Saves the cleaned name back to prefs and refreshes the name widgets, so a stored name
        // containing colons is rewritten at startup.
        setPlayerName(playerName);
    }

    public static long getMoney(){
        // Returns PreloadList.moneyDefault until a value has been stored; stored values are not
        // clamped when read.
        return GamePrefs.getLong(moneyKey, PreloadList.moneyDefault);
    }

    /**
     * Only a lower bound applies: with a minimum of 0, -50 becomes 0, while large amounts pass
     * unchanged.
     */
    private static long clampMoney(long money) {
        int min = PreloadList.moneyMin;
        if (money < min) { // nhỏ hơn giá trị cài đặt
            money = min;
        }
        return money;
    }

    /**
     * Removes every ':' character, so "a:b:" becomes "ab"; a name without one is returned as the
     * same object.
     */
    public static String stripColons(String name) {
        if (name.contains(":")) {
            char[] arr = name.toCharArray();
            String returnName = "";
            for (Character c : arr) {
                if (!c.toString().equals(":")) {
                    returnName += c.toString();
                }
            }
            return returnName;
        }
        return name;
    }

    private static void refreshMoneyLabel() {
        // Reads the stored value back from prefs, so the label shows the clamped amount.
        UiUtils.setLabelText(MainMenuScreen.instance.moneyLabel, NumberFormatter.formatGrouped(getMoney()));
    }

    private static void refreshAvatarImage() {
        UiUtils.placeImageSized(MainMenuScreen.instance.avatarImage, avatar, 80, 80);
    }

    private static void refreshAvatarNameLabel() {
        PlayerHand.instance.setPlayerIcon(UiUtils.getDrawable(avatar), playerName);
    }

    private static void refreshPlayerNameLabel() {
        UiUtils.setLabelText(MainMenuScreen.instance.nameLabel, playerName);
    }

    private static void refreshPlayerNameField() {
        PlayerHand.instance.setPlayerIcon(UiUtils.getDrawable(avatar), playerName);
    }

    public static void setMoney(long amount) {
        long clamped = clampMoney(amount);
        // The HUD update is skipped when no PlayerHand instance exists, but the value is still
        // saved.
        if (PlayerHand.instance != null)
            PlayerHand.instance.updateMoney(clamped);
        GamePrefs.putLong(moneyKey, clamped);

        refreshMoneyUi();
        BetScreen.updateBalanceLabel();

        // Reports the clamped amount, not the requested one, with an empty first argument.
        GameLauncher.adManager.trackMoneyChange("", clamped);
    }

    // Áp dụng số dư vào UI mà không cập nhật tiền HUD cục bộ (PlayerHand)
    public static void applyMoney(long amount) {
        long clamped = clampMoney(amount);
        GamePrefs.putLong(moneyKey, clamped);

        refreshMoneyUi();
        BetScreen.updateBalanceLabel();

        GameLauncher.adManager.trackMoneyChange("", clamped);
    }

    private static void refreshMoneyUi() {
        UiUtils.runSafely(PlayerProfile::refreshMoneyLabel);
    }

    public static void setAvatarName(String newAvatar) {
        avatar = newAvatar;
        GamePrefs.putString("nameAvatar", avatar);

        UiUtils.runSafely(PlayerProfile::refreshAvatarImage);
        UiUtils.runSafely(PlayerProfile::refreshAvatarNameLabel);

        try {
            // Any exception from the leaderboard update is ignored, so the avatar stays saved and
            // displayed even if that update fails.
            LeaderboardPanel.updateAvatar(avatar);
        } catch (Exception ex) {
        }
    }

    public static void setPlayerName(String name) {
        playerName = name;
        GamePrefs.putString("namePlayerMain", name);

        UiUtils.runSafely(PlayerProfile::refreshPlayerNameLabel);
        UiUtils.runSafely(PlayerProfile::refreshPlayerNameField);
    }
}
