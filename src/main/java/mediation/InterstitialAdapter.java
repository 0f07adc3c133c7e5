package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.l_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import renderers.InterstitialRenderer;

/**
 * Interstitial adapter that fills the bid request from the mediation configuration.
 */
public class InterstitialAdapter extends InterstitialRenderer {
    public InterstitialAdapter(@NonNull MediationInterstitialAdConfiguration mediationConfiguration,
                               @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback,
                               @NonNull k_2 _banner_factory,
                               @NonNull com.google.ads.mediation.inmobi.c_2 _banner_bridge) {
        super(mediationConfiguration, callback, _banner_factory, _banner_bridge);
    }

    @Override
    protected void addBidInfo(@NonNull l_2 bidInfo) {
        // The two extras values go into separate setters in b-then-a order, matching the other
        // adapters. The bid response follows as bytes.
        i_2 bidInfoExtras = j_2.a(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        bidInfo.d(bidInfoExtras.b());
        bidInfo.e(bidInfoExtras.a());
        // Encoded with the platform default charset. This throws if the configuration holds no bid
        // response.
        bidInfo.c(this.adConfiguration.getBidResponse().getBytes());
    }
}
