/*
 * Contract for an ad backend: readiness checks for rewarded and interstitial ads, show calls that
 * report back through AdCallback, and initialize, which binds the backend to an activity, a config
 * and a banner container.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import config.AdConfig;

public interface AdController {

   interface AdCallback{
       void onResult(boolean result, boolean error);
   }

   boolean isRewardedReady();

   boolean isInterstitialReady();

   void showRewardedInterstitial(AdCallback callback);

   void showInterstitial( AdCallback callback);

   void showRewarded(AdCallback callback);

   void showAppOpen(AdCallback callback);

   /**
    * showBannerOnInit loads the banners once ads start; orientation picks the banner's shape.
    */
   void initialize(Activity activity, AdConfig config, FrameLayout container,boolean showBannerOnInit,int orientation);
}
