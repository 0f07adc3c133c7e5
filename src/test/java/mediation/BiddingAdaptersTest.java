package mediation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.ads.mediation.inmobi.c_2;
import com.google.ads.mediation.inmobi.f_2;
import com.google.ads.mediation.inmobi.k_2;
import com.google.ads.mediation.inmobi.l_2;
import com.google.ads.mediation.inmobi.o_2;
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
    private static final byte[] BID = "bid".getBytes();

    @Test
    public void everyAdapterAddsExtrasKeywordsAndBidResponse() {
        Bundle extras = new Bundle();
        extras.putString("keywords", "cards");
        extras.putString("age", "30");

        f_2 banner = new f_2();
        new BannerAdapter(new MediationBannerAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new k_2(), new c_2()).addBidInfo(banner);
        check(banner.extras, banner.keywords, banner.bidResponse);

        l_2 interstitial = new l_2();
        new InterstitialAdapter(new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new k_2(), new c_2()).addBidInfo(interstitial);
        check(interstitial.extras, interstitial.keywords, interstitial.bidResponse);

        l_2 rewarded = new l_2();
        new RewardedAdapter(new MediationRewardedAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new k_2(), new c_2()).addBidInfo(rewarded);
        check(rewarded.extras, rewarded.keywords, rewarded.bidResponse);

        o_2 nativeAd = new o_2();
        new NativeAdapter(new MediationNativeAdConfiguration(RuntimeEnvironment.getApplication(), extras, "bid"),
                null, new k_2(), new c_2()).addBidInfo(nativeAd);
        check(nativeAd.extras, nativeAd.keywords, nativeAd.bidResponse);
    }

    private static void check(Map<String, String> extras, String keywords, byte[] bidResponse) {
        assertEquals("30", extras.get("age"));
        assertEquals("cards", keywords);
        assertArrayEquals(BID, bidResponse);
    }
}
