/*
 * Opens a real LWJGL3 window. Its create() writes a preference through GamePrefs and reads it back
 * with a separate Lwjgl3Preferences, then starts Assets.load and checks the manifest in the
 * completion callback. render() calls Assets.update each frame until the callback exits the app or
 * a 60-second limit does. Results leave through one-element arrays and a list, because the
 * application runs inside the constructor call and the asserts run after it returns.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every entry of the manifest that the desktop rebuilds loads through Assets, an unknown region
 * gives the blank fallback, and a preference put reaches the stored file (runs in assets/).
 */
public class AssetsWindowTest {

    @Test
    public void manifestLoadsAndPreferencesPersist() {
        List<String> failed = new ArrayList<>();
        TextureRegion[] fallback = new TextureRegion[1];
        boolean[] stored = new boolean[1];
        long start = System.currentTimeMillis();
        new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                GamePrefs.init();
                GamePrefs.putInt("assetsWindowTest", 7);
                // A separate reader for the same name and folder loads from the stored file, so it
                // sees 7 only if the value reached disk.
                stored[0] = new Lwjgl3Preferences("calmeVo", ".prefs/").getInteger("assetsWindowTest", 0) == 7;
                Assets.load(() -> {
                    JsonValue manifest = new JsonReader().parse(Gdx.files.local("data/assets.txt"));
                    // Top-level children are asset kinds; each holds entries with a name and
                    // either a pack or a url.
                    for (JsonValue kind : manifest) {
                        for (JsonValue node : kind) {
                            String name = node.getString("name");
                            // Packed entries must resolve to a real atlas region; the rest must be
                            // loaded in the asset manager under their url.
                            boolean ok = node.has("pack") ? Assets.getRegion(name) instanceof TextureAtlas.AtlasRegion
                                    : Assets.manager.isLoaded(node.getString("url"));
                            if (!ok) failed.add(kind.name + " " + name);
                        }
                    }
                    // An empty manifest would pass the loop without checking anything, so it is
                    // counted as a failure.
                    if (manifest.size == 0) failed.add("empty manifest");
                    // An unknown name should give the fallback region, checked after exit to be a
                    // plain region 50 pixels wide.
                    fallback[0] = Assets.getRegion("noSuchRegion");
                    Gdx.app.exit();
                });
            }

            @Override
            public void render() {
                // Loading advances only through these calls, so without them the callback would
                // never run.
                Assets.update();
                // Timeout guard: if loading never finishes, the failure is recorded and the window
                // closed so the test still ends.
                if (System.currentTimeMillis() - start > 60_000) {
                    failed.add("loading never finished");
                    Gdx.app.exit();
                }
            }
        }, new Lwjgl3ApplicationConfiguration());
        assertTrue("not loaded: " + failed, failed.isEmpty());
        assertFalse(fallback[0] instanceof TextureAtlas.AtlasRegion);
        assertEquals(50, fallback[0].getRegionWidth());
        assertTrue("preference stored", stored[0]);
    }
}
