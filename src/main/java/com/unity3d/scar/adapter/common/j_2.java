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
public abstract class j_2 implements e_2 {

    /**
     * Receives errors such as a missing placement when showing.
     */
    protected c_2<l_2> d;

    /**
     * Loaded ads keyed by placement; a concurrent map because loads and shows may come from
     * different threads.
     */
    protected Map<String, ScarAd> b = new ConcurrentHashMap<>();

    /**
     * The ad most recently shown; set before the show is posted. The posted runnable shows the ad
     * of its own call, not this field.
     */
    protected ScarAd c;

    /**
     * Not set by this constructor; subclasses have to assign it before a, b or c are called.
     */
    protected AdInitializer a;

    public j_2(c_2<l_2> d) {
        this.d = d;
    }


    @Override
    public void a(Context context, boolean testModeOn, AdLoadListener listener) {
        a.initialize(context, testModeOn, listener);
    }

    @Override
    public void b(Context context, List<UnityAdFormat> formats, AdLoadListener listener) {
        a.loadFormats(context, formats, listener);
    }

    @Override
    public void c(final Context context, final String placement, final UnityAdFormat format, final AdLoadListener listener) {
        a.loadAd(context, placement, format, listener);

    }

    @Override
    public void e(Activity activity, String gameID, String placement) {
        // A placement with no stored ad is reported as a no-ad error instead of throwing.
        ScarAd ad = b.get(placement);
        if (ad == null) {
            String errorDesc = "Could not find ad for placement '" + placement + "'.";
            d.handleError(b_2.f(placement, gameID, errorDesc));
        } else {
            c = ad;
            // The show call is handed to k_2 instead of being run here directly.
            k_2.a((Runnable) () -> ad.show(activity));
        }
    }

}
