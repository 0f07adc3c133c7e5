/*
 * Shows a scaled popup with a scrolling top-100 money ranking that mixes generated rival entries
 * with the player's own amount, plus a fixed row for the player under the list. refreshRanking
 * fills the shared static rankEntries, either from preferences or by drawing random amounts around
 * the player's money. The constructor then parses each "name:money" entry into a LeaderboardRow.
 * The list, the player's rank, the last seen money and a refresh counter are static fields
 * mirrored to GamePrefs, so they carry over between panels and sessions. A per-frame action swaps
 * the list for a loading spinner while the ad manager reports offline.
 */
package app.menu;

import app.ads.GameLauncher;
import app.cardgame.AvatarData;
import app.player.AvatarFrame;
import app.profile.PlayerProfile;
import ui.Fonts;
import ui.GamePrefs;
import ui.NumberFormatter;
import ui.UiUtils;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class LeaderboardPanel
    extends Group {

    /**
     * -1 is the "never generated" sentinel; refreshRanking takes its first-run branch only while
     * this holds -1.
     */
    private static long lastMoney = GamePrefs.getLong("moneyMainTop100", -1);
    /**
     * Zero-based index of the player in rankEntries, or -1 when the player has never been placed;
     * a row built with -1 shows "+99".
     */
    private static int myRank = GamePrefs.getInt("rankMainTop100", -1);
    /**
     * Comma-joined "name:money" entries, largest amount first, in the same form saved under
     * "listTop100".
     */
    private static String listData = GamePrefs.getString("listTop100", "");
    /**
     * Starts empty on every class load; refreshRanking fills it either by generating or by
     * re-splitting listData.
     */
    private static Array<String> rankEntries = new Array<>();
    /**
     * Counts regenerations whose new money fell inside the previous list's range; it is persisted
     * and wraps back to 0 at 10.
     */
    private static int refreshCount = GamePrefs.getInt("countRefresh", 0);
    /**
     * Rows kept per ranking: generation draws this many random amounts, adds the player's amount
     * and drops the smallest of the lot.
     */
    private static int rowCount = 100;
    /**
     * Reassigned by every constructor, so it refers to the title of the most recently built panel.
     */
    public static Image titleImage;
    /**
     * Like titleImage, points at the latest panel's own row; updateAvatar reaches the player's
     * avatar through it.
     */
    public static LeaderboardRow myRow;
    /**
     * Holds the spinner; it is hidden until the network check finds the ad manager offline.
     */
    private Group loadingGroup = new Group();
    /**
     * Holds the scroll pane and the player's row, so both hide together when the loading group is
     * shown.
     */
    private Group listGroup = new Group();

    public LeaderboardPanel(float x, float y, Group parent) {
        parent.addActor(this);
        // The whole panel draws at 90% and is centred 254 to the right of the given x.
        UiUtils.setScaleUniform(this, 0.9f);
        setPosition(x + 254, y, Align.center);

        // listGroup setup
        listGroup.setSize(getWidth(), getHeight());
        // Gives the list group the panel's size anchored at its origin, so children placed in
        // panel coordinates line up with the popup.
        listGroup.setPosition(0, 0, Align.bottomLeft);

        var popup = WidgetFactory.createNamedImageAtSize("leaderboard_popup", 0, 0, Align.center, this);
        titleImage = WidgetFactory.createNamedImageAtSize(
            "txt_leaderboard",
            popup.getX(Align.center),
            popup.getY(Align.top) - 20,
            Align.top,
            this
        );

        // create scrollable list
        Table table = new Table();
        // The pane's top sits at the title's bottom, and it is 25 narrower and 205 shorter than
        // the popup, which leaves room at the bottom for myRow.
        WidgetFactory.createScrollPane(
            table,
            0,
            titleImage.getY(Align.bottom),
            Align.top,
            popup.getWidth() - 25,
            popup.getHeight() - 205,
            listGroup
        );

        // Must run before the loop, because the loop reads rankEntries.get(i) for every index up
        // to rowCount and needs the list already filled.
        refreshRanking();

        // The list index doubles as the rank, so index 0 is shown as rank 1.
        for (int i = 0; i < rowCount; i++) {
            String entry = rankEntries.get(i);
            String[] parts = entry.split(":");

            // An entry without any ':' gets no row, so later rows keep their own index and the
            // numbering skips it.
            if (parts.length > 1) {
                // A name that itself contains ':' splits into more than two parts. For example,
                // "a:b:500" has 3 parts, so the loop drops the first 3-2=1 colon and yields
                // "ab:500", which parses as name "ab" with money 500.
                if (parts.length > 2) {
                    // keep only the last ':' as the name/money separator
                    char[] chars = entry.toCharArray();
                    entry = "";
                    int count = 0;

                    for (char c : chars) {
                        // Colons are dropped from the left while the count is below parts.length -
                        // 2; later colons and all other characters are copied, so exactly one
                        // colon, the last, survives.
                        if (Character.toString(c).contains(":") && count < parts.length - 2) {
                            count++;
                        } else {
                            entry += c;
                        }
                    }
                }

                String[] finalParts = entry.split(":");
                // The three-argument constructor picks a random avatar, so rival avatars change
                // each time a panel is built.
                LeaderboardRow row = new LeaderboardRow(
                    i,
                    finalParts[0],
                    Long.parseLong(finalParts[1])
                );
                table.add(row).space(5).row();
            }
        }

        // create own row
        myRow = new LeaderboardRow(
            myRank,
            PlayerProfile.avatar,
            PlayerProfile.playerName,
            PlayerProfile.getMoney()
        );

        // The player's row lives in listGroup rather than in the table, so it stays fixed 25 above
        // the popup's bottom edge while the list scrolls, and it hides with the list.
        listGroup.addActor(myRow);
        myRow.setPosition(popup.getX(Align.center), popup.getY(Align.bottom) + 25, Align.bottom);
        // Added after the popup and title so the list draws above them.
        addActor(listGroup);

        // loading UI
        showLoading(popup.getX(Align.center), popup.getY(Align.center));

        // network check action
        loadingGroup.addAction(new Action() {
            // Polls connectivity on every frame of the loading group. It changes visibility only
            // on a transition, so an unchanged state does no work.
            @Override
            public boolean act(float delta) {
                if (!GameLauncher.adManager.isOnline()) {
                    if (listGroup.isVisible()) {
                        listGroup.setVisible(false);
                        loadingGroup.setVisible(true);
                    }
                } else if (!listGroup.isVisible()) {
                    listGroup.setVisible(true);
                    loadingGroup.setVisible(false);
                }

                // Returning false keeps the action attached, so the check runs for as long as the
                // panel exists.
                return false;
            }
        });
    }

    /**
     * Three outcomes. First run: generate around a fixed range. Money grown since the last
     * ranking: regenerate around the current list's range. Otherwise: restore the saved list. Each
     * regeneration rewrites rankEntries, listData and the "listTop100" preference together.
     */
    private void refreshRanking() {
        // First run: remember the current money as the baseline the later growth check compares
        // against.
        if (lastMoney == -1) {
            lastMoney = PlayerProfile.getMoney();
            GamePrefs.putLong("moneyMainTop100", lastMoney);

            // reset entries
            rankEntries.clear();
            listData = "";
            Array<Long> randomMoneys = new Array<>();

            // fill with random values
            while (randomMoneys.size < rowCount) {
                // Rivals on first run lie between 100 million and 1 billion, whatever the player's
                // own money.
                randomMoneys.add(UiUtils.randomLong(
                    100_000_000L,
                    1_000_000_000L
                ));
            }

            // The player's amount is added as one extra value and the values are sorted ascending,
            // so the player competes for a slot among rowCount+1 values.
            randomMoneys.add(lastMoney);
            randomMoneys.sort();

            // Taking from the end yields amounts largest first. The smallest of the rowCount+1
            // values is never listed. For example, a player with 50 million on the first run is
            // always dropped, myRank stays -1, and their row shows "+99".
            for (int i = 0; i < rowCount; i++) {
                long rankMoney = randomMoneys.peek();
                randomMoneys.removeIndex(randomMoneys.size - 1);

                // The name comes from matching the amount, not from a flag.
                // AvatarData.leaderboardNames is indexed by list position, so it must hold at
                // least rowCount names.
                String name = lastMoney == rankMoney ? PlayerProfile.playerName : AvatarData.leaderboardNames[i];
                String entry = name + ":" + rankMoney;

                listData += entry + ",";
                rankEntries.add(entry);

                if (lastMoney == rankMoney) {
                    myRank = i;
                    GamePrefs.putInt("rankMainTop100", i);
                }
            }

            // Strips the trailing comma before saving, so the stored list splits cleanly on ','.
            GamePrefs.putString("listTop100", listData.substring(0, listData.length() - 1));
        } else {
            // Regenerates only when money has grown since the last ranking; equal or lower money
            // falls to the restore branch.
            if (lastMoney < PlayerProfile.getMoney()) {
                lastMoney = PlayerProfile.getMoney();
                GamePrefs.putLong("moneyMainTop100", lastMoney);

                // Happens after a restart, when the static list is empty. The recursive call sees
                // lastMoney equal to the current money, so it restores the saved listData instead
                // of generating again.
                if (rankEntries.size == 0) {
                    refreshRanking();
                    return;
                }

                // Entries are stored largest first, so peek() holds the lowest value and first()
                // the highest.
                long minVal = Long.parseLong(rankEntries.peek().split(":")[1]);
                // Because the entries are largest first, minVal and maxVal bound the previous
                // list, and by default the new rivals are drawn from that same range.
                long maxVal = Long.parseLong(rankEntries.first().split(":")[1]);

                // Money above the previous maximum skips this counter and keeps the old range, so
                // every rival is drawn below the player and the player becomes rank 0.
                if (lastMoney >= minVal && lastMoney <= maxVal) {
                    refreshCount++;
                    GamePrefs.putInt("countRefresh", refreshCount);

                    if (refreshCount >= 10) {
                        refreshCount = 0;
                        GamePrefs.putInt("countRefresh", 0);

                        // Only after the tenth in-range refresh, and only for ranks 0 to 10, the
                        // range widens around the player. For example, 600 million gives rivals
                        // between 120 million and 6 billion, so many can overtake the player.
                        if (myRank >= 0 && myRank <= 10) {
                            minVal = lastMoney / 5;
                            maxVal = lastMoney * 10;
                        }
                    }
                }

                // reset entries
                rankEntries.clear();
                listData = "";
                Array<Long> randomMoneys = new Array<>();

                while (randomMoneys.size < rowCount) {
                    randomMoneys.add(UiUtils.randomLong(minVal, maxVal));
                }

                randomMoneys.add(lastMoney);
                randomMoneys.sort();

                // Same selection as the first run: largest first, with the smallest of the
                // rowCount+1 values dropped.
                for (int i = 0; i < rowCount; i++) {
                    long rankMoney = randomMoneys.peek();
                    randomMoneys.removeIndex(randomMoneys.size - 1);

                    String name = lastMoney == rankMoney ? PlayerProfile.playerName : AvatarData.leaderboardNames[i];
                    String entry = name + ":" + rankMoney;

                    listData += entry + ",";
                    rankEntries.add(entry);

                    // If the player's amount is not among the kept rows, myRank and its saved
                    // preference keep their previous values.
                    if (lastMoney == rankMoney) {
                        myRank = i;
                        GamePrefs.putInt("rankMainTop100", i);
                    }
                }

                GamePrefs.putString("listTop100", listData.substring(0, listData.length() - 1));
            } else {
                // Restore path: the length check skips an empty saved list, in which case
                // rankEntries is left as it was.
                if (listData.length() > 1) {
                    rankEntries.clear();

                    for (int i = 0; i < rowCount; i++) {
                        String[] split = listData.split(",");

                        // Items are appended in their stored order, so index 0 again holds the
                        // highest amount, matching how the constructor assigns ranks.
                        for (String item : split) {
                            rankEntries.add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the spinner and its pulsing centre inside loadingGroup, centred on the given point,
     * and leaves the group hidden.
     */
    private void showLoading(float x, float y) {
        addActor(loadingGroup);

        var spinner = WidgetFactory.createNamedImageAtSize(
            "loading_circle",
            x,
            y,
            Align.center,
            loadingGroup
        );

        UiUtils.scaleActor(spinner, 0.7f);
        // Centring the origin makes the rotation spin in place instead of around a corner.
        spinner.setOrigin(Align.center);

        // Turns 15 degrees every 0.05 s, about 300 degrees per second, clockwise since libGDX
        // treats negative rotation that way.
        spinner.addAction(Actions.forever(
            Actions.rotateBy(-15, 0.05f)
        ));

        // The centre icon is placed on the spinner's centre after the spinner is scaled, so both
        // share the same middle point.
        var center = WidgetFactory.createNamedImageAtSize(
            "loading_center",
            spinner.getX(Align.center),
            spinner.getY(Align.center),
            Align.center,
            loadingGroup
        );

        UiUtils.scaleActor(center, 0.7f);

        // Fades out and back in over 1.2 s per cycle, forever.
        center.addAction(Actions.forever(Actions.sequence(
            Actions.fadeOut(0.6f),
            Actions.fadeIn(0.6f)
        )));

        // Starts hidden; the per-frame action shows the group only while offline.
        loadingGroup.setVisible(false);
    }

    /**
     * Any exception is swallowed, so calling this before a panel has ever been built, while myRow
     * is still null, does nothing.
     */
    public static void updateAvatar(String avatarName) {
        try {
            myRow.avatar.setAvatar(avatarName);
        } catch (Exception ignored) {}
    }

    /**
     * One 402x83 ranking bar: a rank number or medal on the left, then the avatar, with the name
     * above the money on the right.
     */
    private static class LeaderboardRow
        extends Group {

        public AvatarFrame avatar;
        public Label nameLabel;

        /**
         * Rival rows get an avatar name built from "ava_" plus UiUtils.randomInt(0, 13), drawn
         * anew for each row.
         */
        public LeaderboardRow(int rank, String playerName, long money) {
            this(
                rank,
                "ava_" + UiUtils.randomInt(0, 13),
                playerName,
                money
            );
        }

        public LeaderboardRow(int rank, String avatarName, String playerName, long money) {
            // The fixed size is set first because every child is positioned from the background,
            // which is stretched to it.
            setSize(402, 83);

            var background = WidgetFactory.createNamedImage(
                "leaderboard_bar",
                0,
                0,
                Align.bottomLeft,
                (int) getWidth(),
                (int) getHeight(),
                this
            );

            // The rank is zero-based, so the displayed number is rank + 1.
            Label rankLabel = WidgetFactory.createLabel(
                Fonts.rankFont,
                "" + (rank + 1),
                Align.center,
                Color.WHITE,
                0.9f,
                background.getX(Align.left),
                background.getY(Align.center),
                Align.left,
                110,
                getHeight(),
                this
            );

            // The sentinel -1 and ranks past the list both show "+99".
            if (rank >= rowCount || rank == -1) {
                rankLabel.setText("+99");
            }

            // The top three swap the number for a medal image. The label is hidden but kept,
            // because its position anchors the medal and the avatar.
            if (rank < 3 && rank >= 0) {
                rankLabel.setVisible(false);
                String iconName = rank == 0 ? "rank_1" : rank == 1 ? "rank_2" : "rank_3";
                var icon = WidgetFactory.createNamedImageAtSize(
                    iconName,
                    rankLabel.getX(Align.center),
                    rankLabel.getY(Align.center),
                    Align.center,
                    this
                );

                UiUtils.scaleActor(icon, 1);
            }

            // The avatar starts 15 inside the rank column's right edge, slightly overlapping it.
            avatar = new AvatarFrame(
                avatarName,
                rankLabel.getX(Align.right) - 15,
                rankLabel.getY(Align.center),
                Align.left,
                this,
                0.55f
            );

            // The name is right-aligned 5 inside the bar and sits 18 above its centre; the money
            // line sits 18 below.
            nameLabel = WidgetFactory.createDefaultLabel(
                playerName,
                Align.left,
                Color.WHITE,
                0.9f,
                background.getX(Align.right) - 5,
                background.getY(Align.center) + 18,
                Align.right,
                220,
                rankLabel.getHeight(),
                this
            );

            var icon = WidgetFactory.createNamedImageAtSize(
                "iconMoney",
                nameLabel.getX(Align.left),
                background.getY(Align.center) - 18,
                Align.left,
                this
            );

            // The money starts at the icon's right edge and gets 220 minus the icon's width, so it
            // ends where the name's 220-wide box ends.
            WidgetFactory.createDefaultLabel(
                NumberFormatter.formatGrouped(money),
                Align.left,
                Color.YELLOW,
                0.9f,
                icon.getX(Align.right),
                icon.getY(Align.center) + 2,
                Align.left,
                220 - icon.getWidth(),
                rankLabel.getHeight(),
                this
            );
        }
    }
}
