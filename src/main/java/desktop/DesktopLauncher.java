package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.ads.GameLauncher;

/**
 * Starts the game on the desktop (LWJGL3) in a 16:9 landscape window, the layout its screens are
 * built for (a 1280x720 scene). The game's files are the assets folder: run it with that folder as
 * the working directory (the README's command does).
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tiến lên");
        // 960x540 is 16:9 like the 1280x720 scene, at three quarters of its size.
        config.setWindowedMode(960, 540);
        // Caps the frame rate while the window has focus.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameLauncher(new DesktopAdConfig()), config);
    }
}
