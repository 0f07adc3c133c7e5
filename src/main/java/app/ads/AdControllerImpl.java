/*
 * Loads and shows AdMob banners, interstitials, rewarded ads and rewarded interstitial ads for one
 * activity, once user consent allows ad requests. initialize reads comma-separated ad unit ids
 * from AdConfig, then requestConsentInfo starts the SDK. When the SDK finishes starting, one slot
 * is built per id and loaded on the UI thread. Each format keeps an index into its slot array: a
 * failed load moves on to the next id, and when the last id fails, that format's failure count
 * grows. Show methods pick the first loaded slot in array order, and rewarded results come back
 * through the shared rewardCallback and interRewardCallback fields.
 */
package app.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.atomic.AtomicBoolean;

import config.AdConfig;

public class AdControllerImpl implements AdController {

	/**
	 * The id lists are static, so every instance shares them, and each call to initialize
	 * overwrites all four of them.
	 */
	private static String[] bannerIds= new String[0];
	private final static String[] noBannerIds=new String[]{};
	private static String[] savedBannerIds= new String[0];
	private final static String[] noSavedIds=new String[]{};
	private static String[] interstitialIds= new String[0];
	/**
	 * Kept when the ADMOB_FULLSCREEN_IDS setting reads "default", which gives a list with one
	 * slot; the video and inter-reward defaults below work the same way.
	 */
	private final static String[] defaultInterstitialIds=new String[]{"YOUR_INTERSTITIAL_AD_UNIT_ID"};
	private static String[] videoIds= new String[0];
	private final static String []defaultVideoIds=new String[]{"YOUR_REWARDED_AD_UNIT_ID"};
	private static String[] interRewardIds= new String[0];
	private final static String []defaultInterRewardIds=new String[]{"YOUR_INTER_REWARDED_AD_UNIT_ID"};
	Activity activity;
	AdConfig settings;
	FrameLayout bannerContainer;
	AppOpenAdManager appOpenManager;
	AdSize adSize;
	int orientation;
	FirebaseAnalytics analytics;
	ConsentInformation consentInfo;
	/**
	 * The slot arrays stay null until SDK initialization completes, so every ready and show method
	 * checks for null before scanning.
	 */
	BannerSlot[] banners;
	RewardedInterstitialSlot[] interRewardeds;
	InterstitialSlot[] interstitials;
	RewardedSlot[] rewardeds;
	/**
	 * Banners become visible only while this is true; it is set when the SDK finishes starting,
	 * and only if showBannerOnInit was requested.
	 */
	boolean anchoredBannerEnabled=false;
	boolean showBannerOnInit=false;
	/**
	 * Holds the callback of the rewarded show in progress. It is cleared once a result is
	 * delivered, so each show reports once.
	 */
	AdCallback rewardCallback=null;
	AdCallback interRewardCallback=null;
	/**
	 * Lets initializeMobileAds run once, although both the consent-form path and the direct check
	 * in requestConsentInfo can call it.
	 */
	AtomicBoolean initStarted = new AtomicBoolean(false);
	/**
	 * Index of the banner slot now being tried; the failure handlers raise it to fall back to the
	 * next id.
	 */
	int bannerIndex=0;
	BannerSlot activeBanner=null;
	/**
	 * Each count grows once per failure of the last id in its chain, and fallbackToApplovin
	 * compares them.
	 */
	int interFailures=0;
	int bannerFailures=0;
	int rewardFailures=0;
	int interRewardFailures=0;
	/**
	 * Each index points at the slot being tried for its format and is reset to 0 when its slots
	 * are rebuilt.
	 */
	int interIndex=0;
	int rewardIndex=0;
	int interRewardIndex=0;

	@Override
	public boolean isRewardedReady() {
		if(rewardeds==null)
			return false;
		// Any loaded slot counts, checked in array order.
		for(int i=0;i<rewardeds.length;i++) {
			RewardedSlot slot=rewardeds[i];
			if(slot!=null&&slot.isLoaded()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void showInterstitial(AdCallback callback) {
		// Set on every call, before any check, so it is set even when no ad is shown.
		GameLauncher.skipResumeAd=true;
		if(interstitials==null) {
			callback.onResult(false,false);
			return;
		}
		for(int i=0;i<interstitials.length;i++) {
			InterstitialSlot slot=interstitials[i];
			if(slot!=null&&slot.isLoaded()) {
				interstitials[i].show();
				// Reports true as soon as the slot is asked to show; the display itself happens
				// later on the UI thread, and the second argument is always false here.
				callback.onResult(true,false);
				return;
			}
		}
		callback.onResult(false,false);
	}

	@Override
	public void initialize(Activity activity, AdConfig settings,
						   FrameLayout bannerContainer, boolean showBannerOnInit, int orientation) {
		this.activity = activity;
		this.settings = settings;
		this.bannerContainer = bannerContainer;
		this.showBannerOnInit = showBannerOnInit;
		this.orientation = orientation;
		analytics=FirebaseAnalytics.getInstance(activity);
		// Resetting to the defaults first means an id list from an earlier call does not survive a
		// later call whose setting reads "default".
		bannerIds=noBannerIds;
		savedBannerIds=noSavedIds;
		interstitialIds=defaultInterstitialIds;
		videoIds=defaultVideoIds;
		interRewardIds=defaultInterRewardIds;
		// Any value other than "default" is split on commas with no trimming, so "a,b" gives ids a
		// and b, while "a, b" keeps the space in " b".
		String bannersIdsStr= settings.getString("ADMOB_BANNER_IDS","default");
		if(!bannersIdsStr.equals("default")) {
			log("New Banners Config"+bannersIdsStr);
			bannerIds=bannersIdsStr.split(",");
		}
		String interstitialsIdsStr= settings.getString("ADMOB_FULLSCREEN_IDS","default");
		if(!interstitialsIdsStr.equals("default")) {
			log("New Inter Config"+interstitialsIdsStr);
			interstitialIds=interstitialsIdsStr.split(",");
		}
		String videosIdsStr= settings.getString("ADMOB_VIDEO_IDS","default");
		if(!videosIdsStr.equals("default")) {
			log("New Video Config"+videosIdsStr);
			videoIds=videosIdsStr.split(",");
		}

		String interRewardIdsStr= settings.getString("ADMOB_INTERREWARD_IDS","default");
		if(!interRewardIdsStr.equals("default")) {
			log("New InterReward Config"+videosIdsStr);
			interRewardIds=interRewardIdsStr.split(",");
		}
		// Created before requestConsentInfo, because SDK startup ends by calling
		// appOpenManager.loadAd.
		appOpenManager = new AppOpenAdManager(activity);
		requestConsentInfo();
	}

	@Override
	public void showRewarded(AdCallback callback) {
		GameLauncher.skipResumeAd=true;
		if(rewardeds==null) {
			callback.onResult(false,false);
			return;
		}
		for(int i=0;i<rewardeds.length;i++) {
			RewardedSlot slot=rewardeds[i];
			if(slot!=null&&slot.isLoaded()) {
				// The slot delivers the result later, from the reward listener or the full-screen
				// callback, so nothing is reported here.
				rewardeds[i].show(callback);
				return;
			}
		}
		callback.onResult(false,false);
	}

	@Override
	public boolean isInterstitialReady() {
		if(interstitials==null)
			return false;
		for(int i=0;i<interstitials.length;i++) {
			InterstitialSlot slot=interstitials[i];
			if(slot!=null&&slot.isLoaded()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void showAppOpen(AdCallback callback) {
		// Requires initialize to have run first, since appOpenManager is created there.
		appOpenManager.showAd(callback);
	}

	// Shows the first loaded rewarded interstitial ad.
	@Override
	public void showRewardedInterstitial(AdCallback callback) {
		GameLauncher.skipResumeAd=true;
		if(interRewardeds==null) {
			callback.onResult(false,false);
			return;
		}
		for(int i=0;i<interRewardeds.length;i++) {
			RewardedInterstitialSlot slot=interRewardeds[i];
			if(slot!=null&&slot.isLoaded()) {
				interRewardeds[i].show(callback);
				return;
			}
		}
		callback.onResult(false,false);
	}

	void initializeMobileAds() {
		// getAndSet lets only the first caller go on; later calls return at once.
		if (initStarted.getAndSet(true)) {
			return;
		}
		// Initialize the Google Mobile Ads SDK on a background thread.
		new Thread(
				new Runnable() {
					@Override
					public void run() {
						// Initialize the Google Mobile Ads SDK.
						MobileAds.initialize(activity, new OnInitializationCompleteListener() {
							@Override
							public void onInitializationComplete(InitializationStatus initializationStatus) {
								// The slots are built and loaded on the UI thread, because banner
								// loading creates views and attaches them to bannerContainer.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Banners are built only when showBannerOnInit was
										// requested; otherwise banners stays null.
										if(showBannerOnInit) {
											anchoredBannerEnabled=true;
											initBanners();
										}
										initInterstitials();
										initRewardeds();
										initInterRewardeds();
										appOpenManager.loadAd();
									}
								});
							}
						});
					}
				})
				.start();
	}

	void initBanners() {
		log("InitBanner");
		// Builds one slot per id and marks only the final one as last.
		banners=new BannerSlot[bannerIds.length];
		for(int i=0;i<bannerIds.length;i++) {
			boolean isLast=false;
			if(i==(bannerIds.length-1))
				isLast=true;
			banners[i]=new BannerSlot(bannerIds[i],isLast);
		}
		bannerIndex=0;
		// No banner IDs (the default) leave no slot to load.
		if(banners.length==0)
			return;
		// A value of 1 selects the collapsible request and its chain; any other value, including a
		// missing setting read as 0, uses the plain banner.
		int useCollapBanner = settings.getInt("useCollapBanner", 0);
		if(useCollapBanner==1) loadCollapsibleBanner();
		else loadBanner();
	}

	void initInterRewardeds() {
		log("InitInterReward");
		interRewardeds=new RewardedInterstitialSlot[interRewardIds.length];
		for(int i=0;i<interRewardIds.length;i++) {
			boolean isLast=false;
			if(i==(interRewardIds.length-1))
				isLast=true;
			interRewardeds[i]=new RewardedInterstitialSlot(interRewardIds[i],isLast);
		}
		interRewardIndex=0;
		loadInterRewarded();
	}

	void initInterstitials() {
		log("InitInterstitial");
		interstitials=new InterstitialSlot[interstitialIds.length];
		for(int i=0;i<interstitialIds.length;i++) {
			boolean isLast=false;
			if(i==(interstitialIds.length-1))
				isLast=true;
			interstitials[i]=new InterstitialSlot(interstitialIds[i],isLast);
		}
		interIndex=0;
		loadInterstitial();
	}

	/**
	 * Loads banners[bannerIndex], and on failure tries the next id, so the ids are tried in order
	 * until one loads. For example, with three ids where the first two fail, bannerIndex goes 0,
	 * 1, 2. When the last id fails, only bannerFailures grows and nothing further is requested.
	 */
	void loadBanner() {
		final BannerSlot slot=banners[bannerIndex];
		if(slot!=null) {
			slot.load(new LoadCallback() {
				@Override
				public void onLoadFailed() {
					if(bannerIndex >= (banners.length-1)){
						log("No banner ad to load. Try to reload previous banner ad id");
						bannerFailures++;
					}else {
						// Removing the failed slot's container keeps empty containers from piling
						// up in bannerContainer before the next slot adds its own.
						slot.remove();
						bannerIndex++;
						loadBanner();
					}
				}
			},false);
		}
	}

	/**
	 * Same chain as loadBanner, but with the collapsible request, and it checks fallbackToApplovin
	 * after the last id fails.
	 */
	void loadCollapsibleBanner() {
		final BannerSlot slot=banners[bannerIndex];
		if(slot!=null) {
			slot.load(new LoadCallback() {
				@Override
				public void onLoadFailed() {
					if(bannerIndex >= (banners.length-1)){
						log("No banner ad to load. Try to reload previous banner ad id");
						bannerFailures++;
						fallbackToApplovin();
					}else {
						slot.remove();
						bannerIndex++;
						loadCollapsibleBanner();
					}
				}
			},true);
		}
	}

	/**
	 * Switches the configured provider only when the banner, interstitial and rewarded counts are
	 * each above 10, meaning at least 11 failures of the last id in each of those chains; only
	 * these three counts are read.
	 */
	void fallbackToApplovin() {
		if(bannerFailures>10&&interFailures>10&&rewardFailures>10)
			settings.setAdProvider("applovin");
	}

	/**
	 * Same chain for rewarded interstitials. The last slot's own load callback also schedules
	 * timed reloads, and each failed reload calls this handler again, adding to
	 * interRewardFailures.
	 */
	void loadInterRewarded() {
		final RewardedInterstitialSlot slot=interRewardeds[interRewardIndex];
		if(slot!=null) {
			slot.load(new LoadCallback() {
				@Override
				public void onLoadFailed() {
					if(interRewardIndex >= (interRewardeds.length-1)){
						log("No interReward ad to load. Try to reload previous interReward ad id");
						interRewardFailures++;
						fallbackToApplovin();
					}else{
						interRewardIndex++;
						loadInterRewarded();
					}
				}
			});
		}
	}

	/**
	 * Same chain for interstitials. Each failed timed reload of the last slot calls this handler
	 * again, so interFailures grows per attempt and not only once.
	 */
	void loadInterstitial() {
		final InterstitialSlot slot=interstitials[interIndex];
		if(slot!=null) {
			slot.load(new LoadCallback() {
				@Override
				public void onLoadFailed() {
					if(interIndex >= (interstitials.length-1)){
						log("No inter ad to load. Try to reload previous inter ad id");
						interFailures++;
						fallbackToApplovin();
					}else{
						interIndex++;
						loadInterstitial();
					}
				}
			});
		}
	}

	/**
	 * Same chain for rewarded ads. Every failed load of the last slot, including timed reloads,
	 * adds one to rewardFailures.
	 */
	void loadRewarded() {
		final RewardedSlot slot=rewardeds[rewardIndex];
		if(slot!=null) {
			slot.load(new LoadCallback() {
				@Override
				public void onLoadFailed() {
					if(rewardIndex >= (rewardeds.length-1)){
						log("No reward ad to load. Try to reload previous reward ad id");
						rewardFailures++;
						fallbackToApplovin();
					}else{
						rewardIndex++;
						loadRewarded();
					}
				}
			});
		}
	}

	void initRewardeds() {
		log("InitVideoReward");
		rewardeds=new RewardedSlot[videoIds.length];
		// Only the final id is marked last, and only that slot's load callback schedules timed
		// reloads.
		for(int i=0;i<videoIds.length;i++) {
			boolean isLast=false;
			if(i==(videoIds.length-1))
				isLast=true;
			rewardeds[i]=new RewardedSlot(videoIds[i],isLast);
		}
		rewardIndex=0;
		loadRewarded();
	}

	/**
	 * The body is empty, so the log calls throughout this package produce no output.
	 */
	void log(String str) {
	}

	/**
	 * Converts the width in pixels to dp by dividing by density and truncating. For example, 1080
	 * px at density 2.625 gives 411.
	 */
	int getScreenWidthDp() {
		DisplayMetrics display = activity.getResources().getDisplayMetrics();
		float widthPixels = display.widthPixels;
		float density = display.density;

		// On API 30 and above, the width comes from the current window bounds rather than the
		// display metrics, so it is the window's width.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			widthPixels = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
		}

		return (int) (widthPixels / density);
	}

	// Anchored adaptive banner size for the screen width and the given orientation.
	AdSize createAdaptiveBannerSize() {
		int adWidth;

		// Any orientation value other than portrait gets the landscape size.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			adWidth = getScreenWidthDp();
			return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
		}
		adWidth = getScreenWidthDp();
		return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}

	/**
	 * Asks the User Messaging Platform for the current consent status, shows the consent form when
	 * one is required, and starts the SDK once ads may be requested.
	 */
	void requestConsentInfo(){
		ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
		consentInfo = UserMessagingPlatform.getConsentInformation(activity);
		consentInfo.requestConsentInfoUpdate(
				activity,
				params,
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						UserMessagingPlatform.loadAndShowConsentFormIfRequired(
								activity,
								new ConsentForm.OnConsentFormDismissedListener() {
									@Override
									public void onConsentFormDismissed(FormError formError) {
										if (formError != null) {
											Log.w("AdmobMediation", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
										}
										// Ads start after the form closes only if consent now
										// allows requests, whether or not a form error occurred.
										if(consentInfo.canRequestAds()){
											initializeMobileAds();
										}
									}
								});
					}

				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
						// A failed update only logs, and SDK startup then depends on the check
						// after the request.
						Log.w("AdmobMediation", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
					}
				});
		// Checked right after the asynchronous request is sent, using consent status already
		// stored on the device, so a returning user can start ads without waiting. initStarted
		// stops the later form path from starting the SDK a second time.
		if(consentInfo.canRequestAds()){
			initializeMobileAds();
		}
	}

	/**
	 * A slot's load callback calls this on each failed load, so the controller can move to the
	 * next id or count a failure.
	 */
	public interface LoadCallback{
		void onLoadFailed();
	}

	/**
	 * One banner ad unit. Each load builds a fresh AdView inside its own RelativeLayout and adds
	 * that layout to bannerContainer.
	 */
	public class BannerSlot {
		String adUnitId;
		boolean isLast;
		/**
		 * True only after a successful load; show does nothing until then.
		 */
		boolean bannerLoaded=false;
		AdView adView;
		RelativeLayout container =null;

		public BannerSlot(String adUnitId, boolean isLast) {
			super();
			this.adUnitId=adUnitId;
			this.isLast=isLast;
			adView=null;
		}

		public void load(final LoadCallback loadCallback, boolean useCollapsibleBanner) {
			log("(Banner)"+adUnitId+" request");
			// Reset so that show ignores this slot until the new request loads.
			bannerLoaded=false;
			adView = new AdView(activity);
			adView.setAdUnitId(adUnitId);
			adView.setBackgroundColor(Color.TRANSPARENT);
			container = new RelativeLayout(activity);
			bannerContainer.addView(container);
			// The first computed size is cached on the controller and reused by every slot and
			// every later load, so a later change of orientation does not resize it.
			if (adSize == null) {
				// Compute the adaptive banner size once.
				adSize = createAdaptiveBannerSize();
			}
			// Set the ad size for the banner view.
			adView.setAdSize(adSize);
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Pins the ad to the bottom of its container.
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			container.addView(adView, adParams);
			// Keeps the ad's child views from taking focus.
			adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			adView.setAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(LoadAdError adError) {
					log("(Banner)"+adUnitId+" Error " + adError.getMessage());
					super.onAdFailedToLoad(adError);
					if(loadCallback!=null)
						loadCallback.onLoadFailed();
				}

				@Override
				public void onAdClosed() {

				}

				@Override
				public void onAdClicked() {
					GameLauncher.skipResumeAd=true;
				}

				@Override
				public void onAdLoaded() {
					log("(Banner)"+adUnitId+" loaded");
					super.onAdLoaded();
					// Hidden first; show then sets the final visibility on the UI thread from
					// anchoredBannerEnabled and GameLauncher.splashPending.
					adView.setVisibility(View.GONE);
					bannerLoaded=true;
					show();
					adView.setOnPaidEventListener(new OnPaidEventListener() {
						@Override
						public void onPaidEvent(@NonNull AdValue adValue) {
						}
					});
				}

				@Override
				public void onAdOpened() {

				}
			});

			AdRequest adRequest;
            // Passing the "collapsible" extra with value "bottom" through AdMobAdapter asks AdMob
            // for a collapsible banner anchored at the bottom.
            if (useCollapsibleBanner) {
                Bundle extras =  new Bundle();
                extras.putString("collapsible", "bottom");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
			adView.loadAd(adRequest);
		}

		public void remove() {
			// Detaches this slot's container, and the AdView inside it, from bannerContainer.
			bannerContainer.removeView(container);
		}

		public void show() {
			// The loaded state is checked on the calling thread, and the visibility change is
			// posted to the UI thread; the banner stays hidden while splashPending is true or
			// anchoredBannerEnabled is false.
			if(adView!=null&&bannerLoaded) {
				log("showAnchoredBanner "+anchoredBannerEnabled);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(anchoredBannerEnabled&&!GameLauncher.splashPending)
							adView.setVisibility(View.VISIBLE);
						else
							adView.setVisibility(View.GONE);
					}
				});
			}
		}
	}

	/**
	 * One interstitial ad unit. interstitialAd holds a loaded ad until the full-screen callback
	 * clears it on display, so isLoaded turns false as soon as the ad is shown.
	 */
	public class InterstitialSlot {
		String adUnitId;
		boolean isLast;
		InterstitialAd interstitialAd;
		LoadCallback loadCallback;
		/**
		 * Timed retry budget for the last slot. The load callback decrements it before testing, so
		 * starting from 10, at most nine reloads are scheduled.
		 */
		int retriesLeft=10;

		public InterstitialSlot(String adUnitId, boolean isLast) {
			super();
			this.adUnitId=adUnitId;
			this.isLast=isLast;
			interstitialAd=null;
		}

		public boolean isLoaded() {
			return interstitialAd!=null;
		}

		public void load(final LoadCallback loadCallback){
			this.loadCallback=loadCallback;
			log("(Inter)"+adUnitId+" request");
			AdRequest adRequest = new AdRequest.Builder().build();
			// The request is asynchronous, and InterstitialLoadCallback either stores the ad in
			// this slot or reports the failure to loadCallback.
			InterstitialAd.load(activity,adUnitId, adRequest,
					new InterstitialLoadCallback(this,loadCallback));
		}

		public void show() {
			// Does nothing when no ad is loaded; otherwise the show runs on the UI thread.
			if(interstitialAd!=null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						interstitialAd.show(activity);
						log("(Inter)"+adUnitId+" show");
					}
				});
				
			}
		}

		/**
		 * Gives the top-level callback classes access to the owning controller, for its activity,
		 * log and result callbacks.
		 */
		final AdControllerImpl controller() {
			return AdControllerImpl.this;
		}
	}

	/**
	 * One rewarded ad unit, with the same load and retry pattern as InterstitialSlot; rewardedAd
	 * is cleared when the ad is displayed or fails to show.
	 */
	public class RewardedSlot {
		String adUnitId;
		boolean isLast;
		RewardedAd rewardedAd;
		LoadCallback loadCallback;
		int retriesLeft=10;

		public RewardedSlot(String adUnitId, boolean isLast) {
			super();
			this.adUnitId=adUnitId;
			this.isLast=isLast;
			rewardedAd=null;
		}

		public boolean isLoaded() {
			return rewardedAd!=null;
		}

		public void load(final LoadCallback loadCallback){
			this.loadCallback=loadCallback;
			log("(Rewarded)"+adUnitId+" request");
			AdRequest adRequest = new AdRequest.Builder().build();
			RewardedAd.load(activity,adUnitId, adRequest,
					new RewardedLoadCallback(this,loadCallback));
		}

		/**
		 * The result reaches the caller once: true from the reward listener, or false from the
		 * dismiss callback if no reward fired or from the show-failure callback. rewardCallback
		 * is cleared after any of them.
		 */
		public void show(AdCallback callback) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checked again here, because this runnable runs later than the caller's
					// isLoaded check.
					if (rewardedAd != null) {
						log("(Rewarded)"+adUnitId+" show");
						// Stored on the controller so RewardedFullScreenCallback can report false
						// on dismissal or a failed show; a second show before a result replaces
						// it.
						rewardCallback=callback;
						rewardedAd.show(activity, new OnUserEarnedRewardListener() {
							@Override
							public void onUserEarnedReward(RewardItem rewardItem) {
								// Handle the reward.
								log("(Rewarded)"+adUnitId+" onReward");
								// Read into a local and nulled after use, so a later dismissal
								// finds no callback and does not report false as well.
								AdCallback callback = rewardCallback;
								if (callback != null) {
									callback.onResult(true, false);
									rewardCallback = null;
								}
							}
						});
					}else {
						log("(Rewarded)"+adUnitId+" not ready");
						// Nothing is shown in this case, so the caller gets false at once.
						callback.onResult(false,false);
						rewardCallback=null;
					}
				}
			});
		}

		final AdControllerImpl controller() {
			return AdControllerImpl.this;
		}
	}

	/**
	 * One rewarded interstitial ad unit. It follows the rewarded pattern but uses the controller's
	 * interRewardCallback.
	 */
	public class RewardedInterstitialSlot {
		String adUnitId;
		boolean isLast;
		RewardedInterstitialAd rewardedInterstitialAd;
		LoadCallback loadCallback;
		int retriesLeft=10;

		public RewardedInterstitialSlot(String adUnitId, boolean isLast) {
			super();
			this.adUnitId=adUnitId;
			this.isLast=isLast;
			rewardedInterstitialAd=null;
		}

		public boolean isLoaded() {
			return rewardedInterstitialAd!=null;
		}

		public void load(final LoadCallback loadCallback){
			this.loadCallback=loadCallback;
			log("(InterRewarded)"+adUnitId+" request");
			AdRequest adRequest = new AdRequest.Builder().build();
			RewardedInterstitialAd.load(activity,adUnitId, adRequest,
					new RewardedInterstitialLoadCallback(this,loadCallback));
		}

		public void show(AdCallback callback) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Checked again here, because this runnable runs after the caller's isLoaded
					// check.
					if (rewardedInterstitialAd != null) {
						log("(InterRewarded)"+adUnitId+" show");
						// The result reaches the caller once: true on reward, or false on
						// dismissal without one or on a failed show.
						interRewardCallback=callback;
						rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
							@Override
							public void onUserEarnedReward(RewardItem rewardItem) {
								// Handle the reward.
								log("(InterRewarded)"+adUnitId+" onReward");
								// Nulling the callback after use keeps the dismissal handler from
								// also reporting false.
								AdCallback callback = interRewardCallback;
								if (callback != null) {
									callback.onResult(true, false);
									interRewardCallback = null;
								}
							}
						});
					}else {
						log("(InterRewarded)"+adUnitId+" not ready");
						callback.onResult(false,false);
						interRewardCallback=null;
					}
				}
			});
		}

		final AdControllerImpl controller() {
			return AdControllerImpl.this;
		}
	}

}
