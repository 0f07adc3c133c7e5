package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import app.model2.ListItem;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

import adload.AdLoadListener;

/**
 * Contract for a SCAR adapter: initialize, load formats or a single placement, load the three ad
 * kinds, and show by placement.
 */
public interface e_2 {

    void a(Context context, boolean testModeOn, AdLoadListener listener);

    void b(Context context, List<UnityAdFormat> formats, AdLoadListener listener);

    void c(final Context context, final String placement, final UnityAdFormat format, final AdLoadListener listener);

    void d(Context context, RelativeLayout parent, ListItem params, int adType, int index, f_2 listener);

    void f(Context context, ListItem params, g_2 listener);

    void g(Context context, ListItem params, h_2 listener);

    /**
     * Shows the ad already stored for the placement; the game id is used only when reporting a
     * missing ad.
     */
    void e(Activity activity, String gameID, String placement);
}
