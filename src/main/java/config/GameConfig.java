package config;

import app.screen.BetScreen;

/**
 * Round amounts that follow the table's settings.
 */
public class GameConfig {
    /**
     * Coins per toy point when a cut is settled: the table's bet, so a cut black 2 (1 point)
     * costs one bet and a red 2 (2 points) two, as in the end-of-round charges.
     */
    public static long getToyCoinBase() {
        // Read on every call, so a change to the bet applies to the next settlement.
        return BetScreen.getCurrentBet();
    }
}
