package app.control;

/**
 * Told whether the turn time counts: on as a turn starts, off once the round is decided. No timer
 * runs, since nothing in the game reads the turn time, so it keeps nothing.
 */
public class TurnTimer {
    /**
     * Does nothing, so it may be called any number of times in any order.
     */
    public static void setEnabled(boolean enable) {
    }
}
