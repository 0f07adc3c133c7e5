package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import config.AdConfig;

public interface AdController {

   /**
    * result tells whether the flow finished; error is a separate flag that AdManager ignores.
    */
   interface AdCallback{
       void onResult(boolean result, boolean error);
   }

   boolean isReady();

   boolean isEnabled();

   void showBanner(AdCallback callback);

   void showInterstitial( AdCallback callback);

   void showRewarded(AdCallback callback);

   void showAppOpen(AdCallback callback);

   /**
    * test selects test mode; viewId identifies the view the ads are attached to.
    */
   void initialize(Activity activity, AdConfig config, FrameLayout container,boolean test,int viewId);
}
