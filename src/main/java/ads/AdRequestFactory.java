/*
 * Builds AdMob ad requests from an AdConfig. Every request starts from newRequestBuilder, which
 * sets the config's request agent and AdMob network extras; createAdRequestWithText can also add
 * an ad string.
 */
package ads;

import adconfig.AdConfig;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    private AdConfig config;

    public AdRequestFactory(AdConfig config) {
        this.config = config;
    }

    public AdRequest createAdRequest() {
        return newRequestBuilder().build();
    }

    public AdRequest createAdRequestWithText(String text) {
        // An empty string falls back to the plain request, so no empty ad string is ever set.
        if (text.isEmpty()) {
            return createAdRequest();
        }

        return newRequestBuilder()
            .setAdString(text)
            .build();
    }

    public AdRequest.Builder newRequestBuilder() {
        return new AdRequest.Builder()
            .setRequestAgent(config.getRequestAgent())
            .addNetworkExtrasBundle(AdMobAdapter.class, config.getExtras())
            ;
    }
}
