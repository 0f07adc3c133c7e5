/*
 * Holds four tunable game values as static fields and overwrites each one from
 * GameLauncher.adManager. Each field's current value is passed as the getInt default, so spinTime
 * starts from 86400.
 */
package gamerules;

import app.ads.GameLauncher;

public class GameSettings {
    public static int turnDuration = 30, thinkTime = 2, consecutiveLoseNum = 3, spinTime = 60 * 60 * 24;

    public static void loadSettings() {
        turnDuration = GameLauncher.adManager.getInt("turnDuration", turnDuration);
        thinkTime = GameLauncher.adManager.getInt("thinkTime", thinkTime);
        consecutiveLoseNum = GameLauncher.adManager.getInt("consecutiveloseNum", consecutiveLoseNum);
        spinTime = GameLauncher.adManager.getInt("spinTime", spinTime);
    }
}
