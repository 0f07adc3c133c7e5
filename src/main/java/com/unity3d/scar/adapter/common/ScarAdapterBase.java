package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import app.model2.ScarAd;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adload.AdInitializer;
import adload.AdLoadListener;

/**
 * The base class for a SCAR adapter.
 * Delegates initialization and loading to the initializer and shows the ad stored for a placement.
 */
public abstract class ScarAdapterBase implements ScarAdapter {

    /**
     * Receives errors such as a missing placement when showing.
     */
    protected AdsErrorHandler<AdsError> errorHandler;

    /**
     * Loaded ads keyed by placement; a concurrent map because loads and shows may come from
     * different threads.
     */
    protected Map<String, ScarAd> placementAds = new ConcurrentHashMap<>();

    /**
     * The ad most recently shown; set before the show is posted. The posted runnable shows the ad
     * of its own call, not this field.
     */
    protected ScarAd lastShownAd;

    /**
     * Not set by this constructor; subclasses have to assign it before initialize, loadFormats or
     * loadAd is called.
     */
    protected AdInitializer initializer;

    public ScarAdapterBase(AdsErrorHandler<AdsError> errorHandler) {
        // errorHandler has to be non-null for a show to report a missing placement.
        this.errorHandler = errorHandler;
    }


    @Override
    public void initialize(Context context, boolean testModeOn, AdLoadListener listener) {
        // A NullPointerException is thrown here if the subclass has not assigned initializer.
        initializer.initialize(context, testModeOn, listener);
    }

    @Override
    public void loadFormats(Context context, List<UnityAdFormat> formats, AdLoadListener listener) {
        initializer.loadFormats(context, formats, listener);
    }

    @Override
    public void loadAd(final Context context, final String placement, final UnityAdFormat format, final AdLoadListener listener) {
        initializer.loadAd(context, placement, format, listener);

    }

    @Override
    public void show(Activity activity, String gameID, String placement) {
        // A placement with no stored ad is reported as a no-ad error instead of throwing.
        ScarAd ad = placementAds.get(placement);
        // A null placement throws here instead, since ConcurrentHashMap rejects null keys.
        if (ad == null) {
            // The same text becomes both the error message and the last parameter of the error.
            String errorDesc = "Could not find ad for placement '" + placement + "'.";
            errorHandler.handleError(GMAAdsError.noAdError(placement, gameID, errorDesc));
        } else {
            // Nothing here removes the ad from placementAds, so a later show for the same
            // placement finds it again.
            lastShownAd = ad;
            // The show call is posted to the UI thread instead of being run here directly.
            UiThreadRunner.runOnUiThread(() -> ad.show(activity));
        }
    }

}
