/*
 * Holds what the mediation SDK passes in for one InMobi interstitial request: the ad
 * configuration, the load callback, the factory and the bridge. They are kept in final fields that
 * subclasses read. Subclasses supply addBidInfo, which puts bidding data on the interstitial
 * wrapper.
 */
package renderers;

import androidx.annotation.NonNull;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiInterstitialWrapper;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/**
 * Base of the InMobi interstitial adapters: keeps what the mediation SDK hands in; subclasses add the
 * bidding data to the ad object.
 */
public abstract class InterstitialRenderer {
    protected final MediationInterstitialAdConfiguration adConfiguration;
    /**
     * Its type parameters mean a success hands back a MediationInterstitialAd and gets a
     * MediationInterstitialAdCallback in return.
     */
    protected final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    protected final InMobiAdFactory factory;
    protected final InMobiBridge bridge;

    public InterstitialRenderer(@NonNull MediationInterstitialAdConfiguration adConfiguration,
                        @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback,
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
