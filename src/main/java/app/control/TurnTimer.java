package app.control;

/**
 * Whether the turn time counts: on as a turn starts, off once the round is decided. No timer
 * runs, since nothing in the game reads the turn time.
 */
public class TurnTimer {
    public static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
