/*
 * Runs once on the libGDX timer: requests the splash ad without waiting for it, marks the splash
 * as done, hides the loading screen, builds fonts, then creates the GameController. The creation
 * goes through UiUtils.runSafely except on desktop.
 */
package app.ads;

import app.screen.LoadingScreen;

import com.badlogic.gdx.utils.Timer;

import gameLogic.controller.GameController;

import ui.Fonts;
import ui.UiUtils;

class SplashHideTask extends Timer.Task {
    final GameLauncher launcher;
    final LoadingScreen screen;

    SplashHideTask(GameLauncher launcher, LoadingScreen screen) {
        this.launcher = launcher;
        this.screen = screen;
    }

    @Override
    public void run() {
        GameLauncher.adManager.showAd(new SplashAdCallback(this));
        GameLauncher.splashPending = false;
        screen.hide();
        new Fonts();

        if (UiUtils.isDesktop()) {
            new GameController();
        } else {
            UiUtils.runSafely(() -> startGame());
        }
    }

    private static void startGame() {
        new GameController();
    }
}
