/*
 * Root of the libGDX application. create sets up preferences, assets, the ad config, the preload
 * list, the scene and a loading screen. Once assets finish loading, a timer runs SplashHideTask
 * four seconds later. SplashHideTask reads the static adManager and clears splashPending. render
 * steps and draws the scene every frame. pause stamps the time, and resume may show an app open ad
 * once the app has been away long enough. Other code can set skipResumeAd to suppress one such ad.
 */
package app.ads;

import com.badlogic.gdx.utils.Timer;

import app.cardgame.GameResumer;

import app.screen.GameScreen;
import app.screen.LoadingScreen;

import calmeVo.Scene;

import gameLogic.controller.GameController;

import gamerules.OverlayManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import support.PreloadList;

import ui.Assets;
import ui.AppExit;
import ui.GamePrefs;

import config.AdConfig;

public class GameLauncher extends ApplicationAdapter {

    public static GameLauncher instance;
    /**
     * Suppresses the resume ad for a single resume. resume always resets it afterwards.
     */
    public static Boolean skipResumeAd = false;
    public static Boolean splashPending = true;
    public static AdConfig adManager;
    /**
     * Cleared on pause; resume reads it to decide whether the app is returning from the
     * background.
     */
    public boolean active = true;
    long pauseTime;

    public GameLauncher(AdConfig manager) {

        instance = this;
        adManager = manager;
    }

    @Override
    public void create() {
        GamePrefs.init();
        new Assets();
        adManager.start();
        PreloadList.load();
        new Scene();
        LoadingScreen loadingScreen = new LoadingScreen();

        // Scheduling waits for asset loading, so the four-second splash delay counts from load
        // completion, not from create.
        Assets.load(() -> scheduleSplashHide(loadingScreen));
        active = true;
    }

    private void scheduleSplashHide(LoadingScreen screen) {
        Timer.schedule(
                new SplashHideTask(this, screen), 4f);
    }

    @Override
    public void render() {
        Scene.updateStage();
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Assets.update();
        // The back handling needs a running game, so it is skipped until a GameController exists.
        if (GameController.instance != null) {
            OverlayManager.handleBack();
        }
        Scene.drawStage();
    }

    @Override
    public void resize(int width, int height) {
        Scene.resizeViewport(width, height);
    }

    @Override
    public void dispose() {
        AppExit.dispose();
        super.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        active = false;
        pauseTime = System.currentTimeMillis();
        // The table open at a close or a move to the background is kept as it was left.
        if (GameController.instance != null && GameScreen.active) GameResumer.onResumeState(true);
    }

    @Override
    public void resume() {
        super.resume();
        // For example, a pause at 1,000 ms and a resume at 12,000 ms gives dt = 11,000, which
        // meets the 10,000 threshold, so an ad shows if "showAppOpenResume" is 1 (the default). A
        // resume at 5,000 ms gives dt = 4,000, and no ad shows.
        long dt = System.currentTimeMillis() - pauseTime;
        if (!active && adManager.getInt(
                "showAppOpenResume", 1) == 1 && dt >= 10000) {
            if (!skipResumeAd) {
                adManager.showAd(new AdConfig.AdShowCallback() {
                    @Override
                    public void onResult(boolean completed) {
                        // No-op
                    }
                });
            }
        }
        // The flag is reset whether or not the other conditions held, so it never carries over
        // past one resume.
        if (skipResumeAd)
            skipResumeAd = false;
    }
}
