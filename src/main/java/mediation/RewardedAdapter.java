package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.l_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import renderers.RewardedRenderer;

/**
 * Rewarded adapter. It shares the l_2 bid type with the interstitial adapter.
 */
public class RewardedAdapter extends RewardedRenderer {
    public RewardedAdapter(@NonNull MediationRewardedAdConfiguration mediationConfiguration,
                           @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback,
                           @NonNull k_2 _banner_factory,
                           @NonNull com.google.ads.mediation.inmobi.c_2 _banner_bridge) {
        super(mediationConfiguration, callback, _banner_factory, _banner_bridge);
    }

    @Override
    protected void addBidInfo(@NonNull l_2 bidInfo) {
        // Extras are looked up under "c_google". Their b and a values fill the d and e fields.
        i_2 bidInfoExtras = j_2.a(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        bidInfo.d(bidInfoExtras.b());
        bidInfo.e(bidInfoExtras.a());
        // The bid response goes in as default-charset bytes. A null response throws.
        bidInfo.c(this.adConfiguration.getBidResponse().getBytes());
    }
}
