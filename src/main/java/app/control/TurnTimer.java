package app.control;

/**
 * The turn time: RoundManager sets lastTime to GameSettings.turnDuration as a turn starts, and
 * the timer runs while enabled.
 */
public class TurnTimer {
    public static float lastTime;
    public static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
