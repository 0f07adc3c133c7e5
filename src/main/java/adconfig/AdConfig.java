package adconfig;

import android.os.Bundle;

/**
 * What every ad request carries: the request agent and the AdMob network extras.
 */
public class AdConfig {
    /**
     * Both fields keep the references given; the Bundle is not copied, so later changes to it show
     * through getExtras.
     */
    private final String requestAgent;
    private final Bundle extras;

    public AdConfig(String requestAgent, Bundle extras) {
        this.requestAgent = requestAgent;
        this.extras = extras;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getExtras() {
        return extras;
    }
}
