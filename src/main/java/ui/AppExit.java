package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Start and exit chores: textures loaded at once before the asset manager is ready, the asset
 * folders check, and releasing everything on exit.
 */
public class AppExit {

    /**
     * Every texture made by load is kept here so that dispose can free it. The asset manager never
     * holds these textures.
     */
    private static Array<Texture> textures = new Array<>();

    /** Loads the texture at once, for screens shown before the asset manager has loaded. */
    public static TextureRegion load(String path) {
        Texture texture = new Texture(Gdx.files.internal(path));
        UiUtils.setLinearFilter(texture);
        textures.add(texture);
        return new TextureRegion(texture);
    }

    /**
     * With reload set, unloads what the manager still holds from these folders (it is static and
     * outlives a restarted app), so the load that follows starts afresh.
     */
    public static void unloadFolders(boolean reload, AssetManager manager, String... folders) {
        if (!reload) return;
        for (String name : manager.getAssetNames()) {
            for (String folder : folders) {
                // The trailing slash stops a folder from matching another folder whose name only
                // begins the same way.
                if (name.startsWith(folder + "/") && manager.isLoaded(name)) manager.unload(name);
            }
        }
    }

    public static void dispose() {
        for (Texture texture : textures) texture.dispose();
        textures.clear();
        // The loose textures are freed first, then everything the manager holds.
        Assets.manager.clear();
    }
}
