/*
 * Holds what the mediation SDK passes in for one InMobi native ad request: the ad configuration,
 * the load callback, the factory and the bridge. They are kept in final fields that subclasses
 * read. Subclasses supply addBidInfo, which puts bidding data on the native wrapper.
 */
package renderers;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiNativeWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;

/**
 * Base of the InMobi native adapters: keeps what the mediation SDK hands in; subclasses add the
 * bidding data to the ad object.
 */
public abstract class NativeRenderer {
    protected final MediationNativeAdConfiguration adConfiguration;
    /**
     * Its type parameters mean a success hands back a UnifiedNativeAdMapper and gets a
     * MediationNativeAdCallback in return.
     */
    protected final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback;
    protected final InMobiAdFactory factory;
    protected final InMobiBridge bridge;

    public NativeRenderer(@NonNull MediationNativeAdConfiguration adConfiguration,
                        @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback,
                        @NonNull InMobiAdFactory factory,
                        @NonNull InMobiBridge bridge) {
        this.adConfiguration = adConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.factory = factory;
        this.bridge = bridge;
    }

    /**
     * This is public, so code outside the subclasses can also call it.
     */
    public abstract void addBidInfo(@NonNull InMobiNativeWrapper wrapper);
}
