/*
 * A banner adapter that passes all its setup arguments to its BannerRenderer base and supplies the
 * bid data that the banner wrapper needs.
 */
package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBannerWrapper;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiExtras;
import com.google.ads.mediation.inmobi.InMobiExtrasBuilder;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import renderers.BannerRenderer;

public class BannerAdapter extends BannerRenderer {
    public BannerAdapter(@NonNull MediationBannerAdConfiguration mediationConfiguration,
                         @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback,
                         @NonNull InMobiAdFactory factory,
                         @NonNull InMobiBridge bridge) {
        // The configuration given here is kept by the base as adConfiguration, which addBidInfo
        // reads below.
        super(mediationConfiguration, callback, factory, bridge);
    }

    @Override
    public void addBidInfo(InMobiBannerWrapper wrapper) {
        // Extras are built from the ad context and the mediation extras under the "c_google"
        // label. Their parameter map and keywords go to the wrapper, and the bid response string
        // follows as bytes in the platform default charset.
        InMobiExtras extras = InMobiExtrasBuilder.build(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        wrapper.setExtras(extras.getParameterMap());
        wrapper.setKeywords(extras.getKeywords());
        wrapper.setBidResponse(this.adConfiguration.getBidResponse().getBytes());
    }
}
