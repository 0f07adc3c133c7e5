/*
 * An interstitial adapter. The constructor passes the ad configuration, load callback, ad factory
 * and bridge straight to InterstitialRenderer, and addBidInfo fills the interstitial wrapper from
 * that configuration. Extras come from InMobiExtrasBuilder, built from the context, the mediation
 * extras and the "c_google" label.
 */
package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiExtras;
import com.google.ads.mediation.inmobi.InMobiExtrasBuilder;
import com.google.ads.mediation.inmobi.InMobiInterstitialWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import renderers.InterstitialRenderer;

public class InterstitialAdapter extends InterstitialRenderer {
    public InterstitialAdapter(@NonNull MediationInterstitialAdConfiguration mediationConfiguration,
                               @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback,
                               @NonNull InMobiAdFactory factory,
                               @NonNull InMobiBridge bridge) {
        super(mediationConfiguration, callback, factory, bridge);
    }

    @Override
    protected void addBidInfo(@NonNull InMobiInterstitialWrapper wrapper) {
        // The parameter map and keywords go into separate setters, in the same order as the other
        // adapters. The bid response follows as bytes.
        InMobiExtras extras = InMobiExtrasBuilder.build(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        wrapper.setExtras(extras.getParameterMap());
        wrapper.setKeywords(extras.getKeywords());
        // adConfiguration is inherited from the renderer base, so the configuration passed to the
        // constructor supplies the context, the extras and the bid response. getBytes with no
        // argument uses the platform default charset.
        wrapper.setBidResponse(this.adConfiguration.getBidResponse().getBytes());
    }
}
