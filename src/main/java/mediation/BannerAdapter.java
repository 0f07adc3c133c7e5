package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.f_2;
import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import renderers.BannerRenderer;

/**
 * Banner adapter that adds bidding data to the request before it is sent.
 */
public class BannerAdapter extends BannerRenderer {
    public BannerAdapter(@NonNull MediationBannerAdConfiguration mediationConfiguration,
                         @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback,
                         @NonNull k_2 _banner_factory,
                         @NonNull com.google.ads.mediation.inmobi.c_2 _banner_bridge) {
        super(mediationConfiguration, callback, _banner_factory, _banner_bridge);
    }

    @Override
    public void addBidInfo(f_2 bidInfo) {
        // The extras come from the ad context and mediation extras under the "c_google" key. The
        // bid response string is then attached as bytes.
        i_2 bidInfoExtras = j_2.a(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        bidInfo.f(bidInfoExtras.b());
        bidInfo.g(bidInfoExtras.a());
        // getBytes uses the platform default charset. A null bid response would throw here.
        bidInfo.c(this.adConfiguration.getBidResponse().getBytes());
    }
}
