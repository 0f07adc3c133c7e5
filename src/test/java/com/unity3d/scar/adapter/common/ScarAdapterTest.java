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
        List<l_2> errors = new ArrayList<>();
        j_2 adapter = new j_2(errors::add) {
            {
                a = new AdInitializer() {
                    public void initialize(Context c, boolean testMode, AdLoadListener l) { calls.add("init " + testMode); }
                    public void loadFormats(Context c, List<UnityAdFormat> formats, AdLoadListener l) { calls.add("formats " + formats); }
                    public void loadAd(Context c, String placement, UnityAdFormat format, AdLoadListener l) { calls.add("load " + placement + " " + format); }
                };
            }
            public void d(Context c, RelativeLayout p, ListItem i, int t, int x, f_2 l) { }
            public void f(Context c, ListItem i, g_2 l) { }
            public void g(Context c, ListItem i, h_2 l) { }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        adapter.a(activity, true, null);
        adapter.b(activity, List.of(UnityAdFormat.BANNER), null);
        adapter.c(activity, "video", UnityAdFormat.REWARDED, null);
        assertEquals(List.of("init true", "formats [BANNER]", "load video REWARDED"), calls);

        adapter.b.put("video", shown -> calls.add("shown " + (shown == activity)));
        adapter.e(activity, "game", "video");
        assertEquals(3, calls.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("shown true", calls.get(3));

        adapter.e(activity, "game", "missing");
        b_2 error = (b_2) errors.get(0);
        assertEquals("GMA", error.getDomain());
        assertSame(GMAEvent.NO_AD_ERROR, error.event);
        assertArrayEquals(new Object[]{"missing", "game", "Could not find ad for placement 'missing'."}, error.params);
    }
}
