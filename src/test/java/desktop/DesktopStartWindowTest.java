/*
 * Starts the desktop launcher on the test thread while a daemon watcher thread polls every half
 * second. Each poll posts a check onto the game's thread for a visible MainMenuScreen on the UI
 * layer. After success or two minutes, the watcher posts exit so that main returns and the result
 * can be asserted.
 */
package desktop;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

import app.menu.MainMenuScreen;
import calmeVo.Scene;

/** The game as the desktop launcher starts it reaches the main menu (runs in assets/, in a window). */
public class DesktopStartWindowTest {

    @Test
    public void startsToTheMainMenu() throws Exception {
        AtomicBoolean onMenu = new AtomicBoolean();
        Thread watcher = new Thread(() -> {
            long end = System.currentTimeMillis() + 120_000;
            try {
                while (!onMenu.get() && System.currentTimeMillis() < end) {
                    Thread.sleep(500);
                    // Gdx.app is null until the launcher sets it; the check is posted so that
                    // Scene is read on the thread that runs the game.
                    if (Gdx.app != null) Gdx.app.postRunnable(() -> onMenu.compareAndSet(false, menuShown()));
                }
                Thread.sleep(500);
            } catch (InterruptedException ignored) {
            }
            if (Gdx.app != null) Gdx.app.postRunnable(() -> Gdx.app.exit());
        });
        // Being a daemon, the watcher cannot keep the JVM alive if the launcher returns first.
        watcher.setDaemon(true);
        watcher.start();
        // The assertion reads onMenu after main returns; a timeout leaves it false.
        DesktopLauncher.main(new String[0]);
        assertTrue("main menu shown", onMenu.get());
    }

    private static boolean menuShown() {
        // No stage yet means the game has not built its scene.
        if (Scene.getStage() == null) return false;
        for (Actor actor : Scene.getLayer(Scene.Layer.ui).getChildren()) {
            if (actor instanceof MainMenuScreen && actor.isVisible()) return true;
        }
        return false;
    }
}
