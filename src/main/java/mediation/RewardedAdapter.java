/*
 * A rewarded ad adapter. The constructor passes the configuration, load callback, factory and
 * bridge unchanged to RewardedRenderer. addBidInfo copies bid data from the inherited ad
 * configuration into the wrapper that the renderer uses.
 */
package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiExtras;
import com.google.ads.mediation.inmobi.InMobiExtrasBuilder;
import com.google.ads.mediation.inmobi.InMobiInterstitialWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import renderers.RewardedRenderer;

/**
 * Rewarded adapter. It shares the interstitial wrapper type with the interstitial adapter.
 */
public class RewardedAdapter extends RewardedRenderer {
    public RewardedAdapter(@NonNull MediationRewardedAdConfiguration mediationConfiguration,
                           @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback,
                           @NonNull InMobiAdFactory factory,
                           @NonNull InMobiBridge bridge) {
        // Only the configuration and callback types differ from the interstitial adapter's
        // constructor. The factory and bridge are of the same kinds.
        super(mediationConfiguration, callback, factory, bridge);
    }

    @Override
    protected void addBidInfo(@NonNull InMobiInterstitialWrapper wrapper) {
        // Extras are looked up under "c_google". Their parameter map and keywords fill the extras
        // and keywords.
        InMobiExtras extras = InMobiExtrasBuilder.build(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        wrapper.setExtras(extras.getParameterMap());
        wrapper.setKeywords(extras.getKeywords());
        // The bid response is set last, converted to bytes in the platform default charset.
        wrapper.setBidResponse(this.adConfiguration.getBidResponse().getBytes());
    }
}
