/*
 * Holds what the mediation SDK passes in for one InMobi banner request: the ad configuration, the
 * load callback, the factory and the bridge. They are kept in final fields that subclasses read.
 * Subclasses supply addBidInfo, which puts bidding data on the banner wrapper.
 */
package renderers;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBannerWrapper;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Base of the InMobi banner adapters: keeps what the mediation SDK hands in; subclasses add the
 * bidding data to the ad object.
 */
public abstract class BannerRenderer {
    protected final MediationBannerAdConfiguration adConfiguration;
    /**
     * Its type parameters mean a success hands back a MediationBannerAd and gets a
     * MediationBannerAdCallback in return.
     */
    protected final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    protected final InMobiAdFactory factory;
    protected final InMobiBridge bridge;

    public BannerRenderer(@NonNull MediationBannerAdConfiguration adConfiguration,
                        @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback,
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
    public abstract void addBidInfo(@NonNull InMobiBannerWrapper wrapper);
}
