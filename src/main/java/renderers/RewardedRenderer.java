/*
 * Holds what the mediation SDK passes in for one InMobi rewarded request: the ad configuration,
 * the load callback, the factory and the bridge. They are kept in final fields that subclasses
 * read. Subclasses supply addBidInfo, which puts bidding data on a wrapper.
 */
package renderers;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiInterstitialWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/**
 * Base of the InMobi rewarded adapters: keeps what the mediation SDK hands in; subclasses add the
 * bidding data to the ad object.
 */
public abstract class RewardedRenderer {
    protected final MediationRewardedAdConfiguration adConfiguration;
    /**
     * Its type parameters mean a success hands back a MediationRewardedAd and gets a
     * MediationRewardedAdCallback in return.
     */
    protected final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    protected final InMobiAdFactory factory;
    protected final InMobiBridge bridge;

    public RewardedRenderer(@NonNull MediationRewardedAdConfiguration adConfiguration,
                        @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback,
                        @NonNull InMobiAdFactory factory,
                        @NonNull InMobiBridge bridge) {
        this.adConfiguration = adConfiguration;
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        this.factory = factory;
        this.bridge = bridge;
    }

    /**
     * This is protected, so only subclasses and code in this package can call it.
     */
    protected abstract void addBidInfo(@NonNull InMobiInterstitialWrapper wrapper);
}
