/*
 * A native ad adapter. Its constructor forwards its four arguments to NativeRenderer, and its
 * addBidInfo loads the native wrapper with extras, keywords and a bid response, all drawn from the
 * inherited ad configuration.
 */
package mediation;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiExtras;
import com.google.ads.mediation.inmobi.InMobiExtrasBuilder;
import com.google.ads.mediation.inmobi.InMobiNativeWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import renderers.NativeRenderer;

/**
 * Native ad adapter. Its wrapper takes the same values as the others.
 */
public class NativeAdapter extends NativeRenderer {
    public NativeAdapter(@NonNull MediationNativeAdConfiguration mediationConfiguration,
                         @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback,
                         @NonNull InMobiAdFactory factory,
                         @NonNull InMobiBridge bridge) {
        super(mediationConfiguration, callback, factory, bridge);
    }

    @Override
    public void addBidInfo(final InMobiNativeWrapper wrapper) {
        // The "c_google" label, together with the context and the mediation extras, determines
        // what InMobiExtrasBuilder builds. The resulting parameter map and keywords are then set
        // on the wrapper separately.
        final InMobiExtras extras = InMobiExtrasBuilder.build(this.adConfiguration.getContext(), this.adConfiguration.getMediationExtras(), "c_google");
        wrapper.setExtras(extras.getParameterMap());
        wrapper.setKeywords(extras.getKeywords());
        // The bid response string is turned into bytes with the platform default charset before
        // the wrapper receives it.
        wrapper.setBidResponse(this.adConfiguration.getBidResponse().getBytes());
    }

}
