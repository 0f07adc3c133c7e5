package app.game.table;

import app.ads.GameLauncher;
import calmeVo.Scene;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import desktop.DesktopAdConfig;
import gameLogic.controller.GameController;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import support.PreloadList;
import ui.Assets;
import ui.Fonts;
import ui.GamePrefs;

/**
 * The game started as GameLauncher.create and SplashHideTask start it, without a window: a
 * headless backend, a GL that draws nothing, the project's assets/ as internal files and a temp
 * folder for local files and preferences. Time passes only through pump.
 */
public class HeadlessGame {
    private static File local;
    private static HeadlessApplication app;
    private static Thread testThread;

    /** Backend only: files, preferences and GL, for logic that saves or loads. */
    public static void backend() {
        // Runs once per JVM, so later calls keep the first folder, app and GL.
        if (local != null) return;
        try {
            local = java.nio.file.Files.createTempDirectory("game").toFile();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Only the thread that set things up may run posted work.
        testThread = Thread.currentThread();
        app = new HeadlessApplication(new ApplicationAdapter() { }) {
            @Override
            public Preferences getPreferences(String name) {
                // Each preferences name is a file in the temp folder, so saves never reach the
                // platform's own store.
                return new HeadlessPreferences(Gdx.files.local(name));
            }

            // Posted runnables run in pump, on the test's thread: run alongside it they would
            // race with it over the scene and the fonts.
            @Override
            public boolean executeRunnables() {
                return Thread.currentThread() == testThread && super.executeRunnables();
            }
        };
        Gdx.files = new Files() {
            public FileHandle getFileHandle(String path, FileType type) {
                // Both local and external paths resolve inside the temp folder.
                return type == FileType.Internal ? internal(path) : type == FileType.Local ? local(path) : new HeadlessFileHandle(path, type);
            }
            public FileHandle classpath(String path) { return new HeadlessFileHandle(path, FileType.Classpath); }
            public FileHandle internal(String path) { return new AssetHandle(new File(path)); }
            public FileHandle external(String path) { return local(path); }
            public FileHandle absolute(String path) { return new HeadlessFileHandle(path, FileType.Absolute); }
            public FileHandle local(String path) { return new HeadlessFileHandle(new File(local, path), FileType.Absolute); }
            public String getExternalStoragePath() { return local.getPath(); }
            public boolean isExternalStorageAvailable() { return true; }
            public String getLocalStoragePath() { return local.getPath(); }
            public boolean isLocalStorageAvailable() { return true; }
        };
        // Shader and program queries answer "done"; every other call does nothing.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (p, m, a) -> {
            // Writes 1 as the status so that compile and link checks pass.
            if (m.getName().equals("glGetShaderiv") || m.getName().equals("glGetProgramiv")) ((IntBuffer) a[2]).put(0, 1);
            Class<?> r = m.getReturnType();
            // Every int return is 1, so created handles are never 0.
            return r == int.class ? 1 : r == boolean.class ? false : r == float.class ? 0f : r == String.class ? "" : null;
        });
        GamePrefs.init();
    }

    /** An internal file: its path as the game names it, read from the project's assets/. */
    private static class AssetHandle extends FileHandle {
        AssetHandle(File file) {
            super(file, Files.FileType.Internal);
        }

        /**
         * Game paths stay as given for child, sibling and parent; only the file that is read lies
         * under assets/.
         */
        public File file() { return new File("assets", file.getPath()); }
        public FileHandle child(String name) { return new AssetHandle(new File(file, name)); }
        public FileHandle sibling(String name) { return new AssetHandle(new File(file.getParent(), name)); }
        /**
         * A top-level file's parent is the assets root, given as an empty path.
         */
        public FileHandle parent() { return new AssetHandle(file.getParentFile() == null ? new File("") : file.getParentFile()); }
    }

    /** The whole game, up to the main menu. */
    public static void start() {
        // A second call sees the controller already made and returns.
        if (GameController.instance != null) return;
        backend();
        GameLauncher.adManager = new DesktopAdConfig();
        new Assets();
        GameLauncher.adManager.start();
        PreloadList.load();
        new Scene();
        boolean[] loaded = {false};
        Assets.load(() -> loaded[0] = true);
        while (!loaded[0]) Assets.update();
        // Fonts come after loading, since they are taken from the loaded assets.
        new Fonts();
        new GameController();
    }

    /** Lets the given game seconds pass, a tenth at a time, running what was posted to Gdx.app. */
    public static void pump(float seconds) {
        for (float t = 0; t < seconds; t += 0.1f) {
            // Posted work runs before the stage acts, so each step's actions see what was posted.
            app.executeRunnables();
            Scene.getStage().act(0.1f);
        }
    }
}
