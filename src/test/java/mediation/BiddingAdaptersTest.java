/*
 * Feeds the same extras bundle and bid response string to the banner, interstitial, rewarded and
 * native adapters. For each one it checks that addBidInfo copies three things onto its InMobi
 * wrapper. Extras go into the wrapper's map, the keywords extra becomes its keyword string, and
 * the bid response becomes bytes.
 */
package mediation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.ads.mediation.inmobi.InMobiAdFactory;
import com.google.ads.mediation.inmobi.InMobiBannerWrapper;
import com.google.ads.mediation.inmobi.InMobiBridge;
import com.google.ads.mediation.inmobi.InMobiInterstitialWrapper;
import com.google.ads.mediation.inmobi.InMobiNativeWrapper;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BiddingAdaptersTest {
    /**
     * Bytes the adapters are expected to store, encoded from the same "bid" string every
     * configuration receives.
     */
    private static final byte[] BID = "bid".getBytes();

    @Test
    public void everyAdapterAddsExtrasKeywordsAndBidResponse() {
        // One bundle serves all four configurations: keywords should be lifted out into the
        // keyword field, while age should stay an extra.
        Bundle extras = new Bundle();
        extras.putString("keywords", "cards");
        extras.putString("age", "30");

        InMobiBannerWrapper banner = new InMobiBannerWrapper();
        // Only addBidInfo is called on each adapter, with the wrapper it should fill passed in.
        new BannerAdapter(new MediationBannerAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new InMobiAdFactory(), new InMobiBridge()).addBidInfo(banner);
        check(banner.extras, banner.keywords, banner.bidResponse);

        InMobiInterstitialWrapper interstitial = new InMobiInterstitialWrapper();
        new InterstitialAdapter(new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new InMobiAdFactory(), new InMobiBridge()).addBidInfo(interstitial);
        check(interstitial.extras, interstitial.keywords, interstitial.bidResponse);

        // Rewarded fills an interstitial wrapper, so the same three fields are checked on it.
        InMobiInterstitialWrapper rewarded = new InMobiInterstitialWrapper();
        new RewardedAdapter(new MediationRewardedAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new InMobiAdFactory(), new InMobiBridge()).addBidInfo(rewarded);
        check(rewarded.extras, rewarded.keywords, rewarded.bidResponse);

        InMobiNativeWrapper nativeAd = new InMobiNativeWrapper();
        new NativeAdapter(new MediationNativeAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new InMobiAdFactory(), new InMobiBridge()).addBidInfo(nativeAd);
        check(nativeAd.extras, nativeAd.keywords, nativeAd.bidResponse);
    }

    /**
     * assertArrayEquals compares the bid bytes by content, so a copy of BID passes.
     */
    private static void check(Map<String, String> extras, String keywords, byte[] bidResponse) {
        // Only age is checked in the map; whether keywords also stays there is not asserted.
        assertEquals("30", extras.get("age"));
        assertEquals("cards", keywords);
        assertArrayEquals(BID, bidResponse);
    }
}
