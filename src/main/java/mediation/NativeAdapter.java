package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.i_2;
import com.google.ads.mediation.inmobi.j_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.o_2;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import renderers.NativeRenderer;

/**
 * Native ad adapter. Its bid object takes the same values as the others through differently named
 * setters.
 */
public class NativeAdapter extends NativeRenderer {
    public NativeAdapter(@NonNull MediationNativeAdConfiguration mediationConfiguration,
                         @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback,
                         @NonNull k_2 _banner_factory,
                         @NonNull com.google.ads.mediation.inmobi.c_2 _banner_bridge) {
        super(mediationConfiguration, callback, _banner_factory, _banner_bridge);
    }

    @Override
    public void addBidInfo(final o_2 bidInfo) {
        // Extras are resolved from the context and mediation extras with the "c_google" key.
        final i_2 bidInfoExtras = j_2.a(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        bidInfo.n(bidInfoExtras.b());
        bidInfo.o(bidInfoExtras.a());
        // The bid response string is passed as bytes in the default charset. A null response
        // throws.
        bidInfo.j(this.adConfiguration.getBidResponse().getBytes());
    }

}
