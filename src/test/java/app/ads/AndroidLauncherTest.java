/*
 * Drives the Android launcher activity under Robolectric and checks consent, ad loading, showing,
 * fallbacks and the in-app update flow through the game's AdConfig calls. The ad and update
 * classes take their behaviour from static switches the tests set, such as failLoads,
 * failNextShow, endNextShowWithoutReward and setUpdateAvailability. Most tests build the activity,
 * call start on the game's AdConfig and then poll until the ad controller has made its slots.
 * Results reach the game as posted work, so the tests idle the main looper before asserting. After
 * each test the static switches and skipResumeAd are restored, so one test's settings do not leak
 * into the next.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.AdConfig;

/**
 * The phone start, driven through the game's own AdConfig calls (GameLauncher.adManager).
 * GameLauncher is instrumented so that its clock is Robolectric's, which a test can move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.ads.GameLauncher")
public class AndroidLauncherTest {
    /**
     * Each boolean the game's callbacks deliver, in the order they arrive; compared as a whole
     * list at the end of a test.
     */
    final List<Boolean> results = new ArrayList<>();
    ActivityController<AndroidLauncher> activity;

    @After
    public void reset() {
        // The ad and update switches are static and outlive the test instance, so they are put
        // back here.
        MobileAds.failLoads();
        AppUpdateManager.setUpdateAvailability(1);
        GameLauncher.skipResumeAd = false;
    }

    /** Starts the activity as Android would, then the game's create asks for the ads. */
    AdControllerImpl start() throws InterruptedException {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // Activity setup alone does not load ads; the game's start call asks for them.
        GameLauncher.adManager.start();
        return awaitAds();
    }

    /** Ads initialise on their own thread once consent allows, then load on the main looper. */
    AdControllerImpl awaitAds() throws InterruptedException {
        AdControllerImpl controller = (AdControllerImpl) activity.get().adManager.adController;
        // Polls up to 500 times at 10 ms, about five seconds, idling the looper each time so that
        // work posted by the init thread runs; rewardeds turning non-null marks that the slots
        // exist.
        for (int i = 0; i < 500 && controller.rewardeds == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // One more idle runs the loads that were posted along with the slots.
        idle();
        return controller;
    }

    static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void away(Duration time) {
        // idleFor moves the main looper's clock on, so delayed tasks and time checks see that much
        // time pass, as while the app is in the background.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void startLaysOutTheGameAsksConsentThenLoadsEverySlot() throws Exception {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = activity.get();
        // The activity sets itself as the static adManager when it is created.
        assertSame(launcher, GameLauncher.adManager);
        assertTrue(launcher.gameView.isAttachedToWindow());
        // The game view and the banner container share one parent layout.
        assertSame(launcher.gameView.getParent(), launcher.bannerContainer.getParent());
        GameLauncher.adManager.start();
        // Right after start, initialisation has not begun yet; it waits on consent on another
        // thread, which awaitAds waits out.
        assertFalse(((AdControllerImpl) launcher.adManager.adController).initStarted.get());

        AdControllerImpl controller = awaitAds();
        // Slot 0 of each array holds the ad for the first unit id; one init loads every kind plus
        // the app-open ad.
        assertTrue(controller.interstitials[0].isLoaded());
        assertTrue(controller.rewardeds[0].isLoaded());
        assertTrue(controller.interRewardeds[0].isLoaded());
        assertTrue(controller.appOpenManager.adReady);
    }

    @Test
    public void rewardedVideoReportsWhetherTheRewardWasEarned() throws Exception {
        start();
        AdConfig game = GameLauncher.adManager;
        // The next show closes without granting the reward.
        MobileAds.endNextShowWithoutReward();
        game.showRewardedVideo(results::add);
        // The result reaches the game as posted work, on its render thread.
        assertTrue(results.isEmpty());
        idle();
        // The idle let the used rewarded ad reload, so it is ready for a second show.
        assertTrue(game.isRewardedVideoReady());
        game.showRewardedVideo(results::add);
        // The rewarded ad is used up until it reloads: the rewarded interstitial stands in.
        assertFalse(game.isRewardedVideoReady());
        game.showRewardedVideo(results::add);
        game.showRewardedVideo(results::add);
        idle();
        // In order: the first show ended without a reward, the second earned one, the third used
        // the rewarded interstitial in its place, and the fourth had nothing ready to show.
        assertEquals(List.of(false, true, true, false), results);
    }

    @Test
    public void interstitialShowsWhenDueAndNotAgainWithinFullscreenTime() throws Exception {
        AdControllerImpl controller = start();
        AdConfig game = GameLauncher.adManager;
        game.loadAd();
        // The call showed the loaded interstitial and used it up; its reload is posted and runs at
        // the next idle.
        assertFalse(controller.interstitials[0].isLoaded());
        idle();
        game.loadAd();
        // The second call falls within the fullscreen interval, so nothing shows and the reloaded
        // ad stays loaded.
        assertTrue(controller.interstitials[0].isLoaded());
    }

    @Test
    public void appOpenAdShowsAndShowsAgainOnResumeAfterTenSeconds() throws Exception {
        start();
        AdConfig game = GameLauncher.adManager;
        game.showAd(results::add);
        idle();
        // A pause, eleven seconds away and a resume make the launcher show the app-open ad on
        // resume, without a showAd call.
        activity.pause();
        away(Duration.ofSeconds(11));
        activity.resume();
        // The resume used the ad: it is reloading.
        game.showAd(results::add);
        idle();
        // With skipResumeAd set, the next resume shows nothing, so the reloaded ad is still ready
        // and the last showAd reports true.
        GameLauncher.skipResumeAd = true;
        activity.pause();
        away(Duration.ofSeconds(11));
        activity.resume();
        game.showAd(results::add);
        idle();
        assertEquals(List.of(true, false, true), results);
    }

    @Test
    public void updateStartsWhenAvailableAndResumesWhileInProgress() {
        // Availability 2 marks an update as available; reset puts back 1, under which no update is
        // offered.
        AppUpdateManager.setUpdateAvailability(2);
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        idle();
        ShadowActivity shadow = shadowOf(activity.get());
        // The update flow starts as an activity for result with the launcher's update request
        // code.
        assertEquals(781, shadow.getNextStartedActivityForResult().requestCode);
        // A single check starts the flow once.
        assertNull(shadow.getNextStartedActivityForResult());
        // Resuming checks again and starts the flow anew while the update is still pending.
        activity.pause().resume();
        idle();
        assertEquals(781, shadow.getNextStartedActivityForResult().requestCode);

        AppUpdateManager.setUpdateAvailability(1);
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity.pause().resume();
        idle();
        // With no update available, neither create nor resume starts an activity.
        assertNull(shadowOf(activity.get()).getNextStartedActivityForResult());
    }

    @Test
    public void adUnitIdsFromSettingsAreTriedInOrder() throws Exception {
        // A comma-separated list in the "settings" preferences replaces the fullscreen ad unit
        // ids.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("ADMOB_FULLSCREEN_IDS", "inter-a,inter-b").commit();
        // Loads for inter-a fail, so the controller moves on to the second id: interIndex 1, with
        // slot 1 loaded and slot 0 not.
        MobileAds.failLoads("inter-a");
        AdControllerImpl controller = start();
        assertEquals(1, controller.interIndex);
        assertFalse(controller.interstitials[0].isLoaded());
        assertTrue(controller.interstitials[1].isLoaded());
    }

    @Test
    public void bannersAskedAtInitWithNoBannerIdsLoadNoneAndTheRestLoads() throws Exception {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = activity.get();
        // A fresh controller is initialised directly with banners asked for, in landscape, before
        // any banner ids are known.
        launcher.adManager.adController = new AdControllerImpl();
        launcher.adManager.adController.initialize(launcher, launcher, launcher.bannerContainer, true,
                Configuration.ORIENTATION_LANDSCAPE);
        AdControllerImpl controller = awaitAds();
        // No banner ids gives an empty banner array, and the other kinds still load.
        assertEquals(0, controller.banners.length);
        assertTrue(controller.rewardeds[0].isLoaded());
    }

    @Test
    public void appOpenAdShowsOverTheLauncherAfterAnotherActivityIsDestroyed() throws Exception {
        start();
        // A second activity is created and destroyed before the show; the app-open ad still
        // reports shown.
        Robolectric.buildActivity(Activity.class).create().destroy();
        GameLauncher.adManager.showAd(results::add);
        idle();
        assertEquals(List.of(true), results);
    }

    @Test
    public void fullScreenShowsThatFailReportNoRewardAndReload() throws Exception {
        AdControllerImpl controller = start();
        AdConfig game = GameLauncher.adManager;
        // failNextShow makes only the next show fail; the failed rewarded ad is dropped, so it is
        // no longer ready.
        MobileAds.failNextShow();
        game.showRewardedVideo(results::add);
        assertFalse(game.isRewardedVideoReady());
        // The rewarded interstitial stands in, and fails too.
        MobileAds.failNextShow();
        game.showRewardedVideo(results::add);
        // The failed show also drops the rewarded interstitial that stood in.
        assertFalse(controller.interRewardeds[0].isLoaded());
        MobileAds.failNextShow();
        game.loadAd();
        // The interstitial that failed to show is dropped the same way.
        assertFalse(controller.interstitials[0].isLoaded());
        // The idle delivers the two false results and runs the three reloads.
        idle();
        assertEquals(List.of(false, false), results);
        assertTrue(game.isRewardedVideoReady());
        assertTrue(controller.interRewardeds[0].isLoaded());
        assertTrue(controller.interstitials[0].isLoaded());
    }
}
