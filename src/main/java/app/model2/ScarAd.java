package app.model2;

import android.app.Activity;

/**
 * A loaded ad that an adapter keeps for its placement until it is shown.
 */
public interface ScarAd {
    /**
     * The Activity is given only at show time, not kept from the load.
     */
    void show(Activity activity);
}
