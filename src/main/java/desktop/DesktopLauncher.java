package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.ads.GameLauncher;

/**
 * Starts the game on the desktop (LWJGL3) in a portrait window. The game's files are the assets
 * folder: run it with that folder as the working directory (the README's command does).
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tiến lên");
        config.setWindowedMode(540, 960);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new GameLauncher(new DesktopAdConfig()), config);
    }
}
