/*
 * Checks that a factory built from an AdConfig puts its request agent and its AdMob network extras
 * on each request it makes. It also checks that the given text becomes the ad string, while an
 * empty text leaves the ad string unset.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import adconfig.AdConfig;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {
    @Test
    public void requestsCarryAgentExtrasAndAdString() {
        Bundle extras = new Bundle();
        AdRequestFactory factory = new AdRequestFactory(new AdConfig("agent", extras));

        AdRequest withText = factory.createAdRequestWithText("ad-string");
        assertEquals("agent", withText.getRequestAgent());
        // assertSame: the request carries the very Bundle handed to AdConfig.
        assertSame(extras, withText.getNetworkExtrasBundle(AdMobAdapter.class));
        assertEquals("ad-string", withText.getAdString());

        // Empty text still gets the extras, but getAdString stays null.
        AdRequest empty = factory.createAdRequestWithText("");
        assertSame(extras, empty.getNetworkExtrasBundle(AdMobAdapter.class));
        assertNull(empty.getAdString());
    }
}
