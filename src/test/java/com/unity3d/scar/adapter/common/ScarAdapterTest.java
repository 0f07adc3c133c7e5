/*
 * Builds an anonymous ScarAdapterBase whose initializer records each call. It checks that
 * initialize, loadFormats and loadAd pass through to that initializer in order. It also checks
 * that show runs a stored placement ad only once the main looper runs. Finally, showing an unknown
 * placement must report a GMAAdsError to the error handler given to the constructor.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import app.model2.ListItem;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import adload.AdInitializer;
import adload.AdLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScarAdapterTest {
    @Test
    public void delegatesLoadsShowsOnUiThreadAndReportsMissingAd() {
        List<String> calls = new ArrayList<>();
        List<AdsError> errors = new ArrayList<>();
        ScarAdapterBase adapter = new ScarAdapterBase(errors::add) {
            {
                // The instance initializer replaces the initializer field before any call in the
                // test, so the adapter's delegating methods reach this recorder.
                initializer = new AdInitializer() {
                    public void initialize(Context c, boolean testMode, AdLoadListener l) { calls.add("init " + testMode); }
                    public void loadFormats(Context c, List<UnityAdFormat> formats, AdLoadListener l) { calls.add("formats " + formats); }
                    public void loadAd(Context c, String placement, UnityAdFormat format, AdLoadListener l) { calls.add("load " + placement + " " + format); }
                };
            }
            // The three ad loaders are left empty; this test reaches only the base class's
            // delegation and show paths.
            public void loadBannerAd(Context c, RelativeLayout p, ListItem i, int t, int x, ScarBannerAdListener l) { }
            public void loadInterstitialAd(Context c, ListItem i, ScarInterstitialAdListener l) { }
            public void loadRewardedAd(Context c, ListItem i, ScarRewardedAdListener l) { }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        adapter.initialize(activity, true, null);
        adapter.loadFormats(activity, List.of(UnityAdFormat.BANNER), null);
        adapter.loadAd(activity, "video", UnityAdFormat.REWARDED, null);
        assertEquals(List.of("init true", "formats [BANNER]", "load video REWARDED"), calls);

        // The stored ad records whether show handed it the same activity it was given.
        adapter.placementAds.put("video", shown -> calls.add("shown " + (shown == activity)));
        adapter.show(activity, "game", "video");
        // Still three calls: show posts the ad's display to the main thread instead of running it
        // inline.
        assertEquals(3, calls.size());
        // Idling the paused main looper runs the posted show, which adds the fourth entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown true", calls.get(3));

        adapter.show(activity, "game", "missing");
        GMAAdsError error = (GMAAdsError) errors.get(0);
        assertEquals("GMA", error.getDomain());
        assertSame(GMAEvent.NO_AD_ERROR, error.event);
        // The params order is placement, then the second argument of show, then the message.
        assertArrayEquals(new Object[]{"missing", "game", "Could not find ad for placement 'missing'."}, error.params);
    }
}
