/*
 * Contract of a SCAR adapter: set it up, load ads by format, by placement or by ad item, then show
 * the ad stored for a placement. ScarAdapterBase hands initialize, loadFormats and loadAd to its
 * initializer.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import app.model2.ListItem;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

import adload.AdLoadListener;

public interface ScarAdapter {

    void initialize(Context context, boolean testModeOn, AdLoadListener listener);

    void loadFormats(Context context, List<UnityAdFormat> formats, AdLoadListener listener);

    void loadAd(final Context context, final String placement, final UnityAdFormat format, final AdLoadListener listener);

    void loadBannerAd(Context context, RelativeLayout parent, ListItem adItem, int adType, int index, ScarBannerAdListener listener);

    void loadInterstitialAd(Context context, ListItem adItem, ScarInterstitialAdListener listener);

    void loadRewardedAd(Context context, ListItem adItem, ScarRewardedAdListener listener);

    /**
     * In ScarAdapterBase, gameID is used only in the error reported when the placement has no
     * stored ad.
     */
    void show(Activity activity, String gameID, String placement);
}
