/*
 * Loads the game's assets and looks them up by name. load() first unloads a set of folders, then
 * walks the NodeLibrary catalogue kind by kind. Each node is queued on the shared AssetManager and
 * recorded in a name-to-node map. update() must then be called every frame: it advances the
 * manager and runs the load callback once, when the queue drains. The getters turn an asset name
 * into its node's url (or its atlas) and fetch the loaded object, so they only work after loading
 * has finished.
 */
package ui;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import calmeVo.H5;
import calmeVo.data.GNode;
import calmeVo.data.NodeLibrary;

import java.util.HashMap;

public class Assets {

    /**
     * Callback for the pending load. It is non-null only between load() and the update() that sees
     * the queue finish, which keeps the callback from running twice.
     */
    private static Runnable onLoaded;
    public static AssetManager manager = new AssetManager();
    /**
     * Keyed by node name, and every getter resolves names through it. An unknown name gives a null
     * node, and so a NullPointerException, in every getter except getRegion.
     */
    private static HashMap<String, GNode> nodes = new HashMap<>();

    /**
     * The first node registered under a name wins. A later node with the same name is not stored;
     * both kinds and urls are only logged.
     */
    private static void registerNode(GNode node) {
        if (!nodes.containsKey(node.name)) {
            nodes.put(node.name, node);
        }
        else {
            UiUtils.log("THE SAME *** ||" + node.kind + " --- " + nodes.get(node.name).kind + "|| " + node.url + " -*- " + nodes.get(node.name).url + " || " + node.name);
        }
    }

    public static String getPath(String assetKey) {
        return nodes.get(assetKey).url;
    }

    public static BitmapFont getFont(String assetKey) {
        return manager.get(nodes.get(assetKey).url, BitmapFont.class);
    }

    public static Music getMusic(String assetKey) {
        return manager.get(nodes.get(assetKey).url, Music.class);
    }

    /**
     * Built from the managed effect rather than returning the managed instance, so each caller
     * gets its own ParticleEffect.
     */
    public static ParticleEffect getParticleEffect(String assetKey) {
        return new ParticleEffect(manager.get(nodes.get(assetKey).url, ParticleEffect.class));
    }

    /**
     * A packed node comes from the atlas "atlas/<pack>.atlas", with the asset name used as the
     * region name. Other nodes wrap their whole texture, switched to linear filtering. Any
     * failure, including an unknown name or an asset not yet loaded, is logged and answered with a
     * 50x50 white region, so callers always get something drawable.
     */
    public static TextureRegion getRegion(String assetKey) {
        try {
            GNode node = nodes.get(assetKey);

            if (node.pack != null) {
                return manager.get("atlas/" + node.pack + ".atlas", TextureAtlas.class).findRegion(assetKey);
            }

            Texture texture = manager.get(node.url, Texture.class);
            UiUtils.setLinearFilter(texture);
            return new TextureRegion(texture);
        } catch (Exception exception) {
            UiUtils.log("Texture null: " + assetKey);
            return WidgetFactory.createBlankRegion(50, 50);
        }
    }

    public static Sound getSound(String name) {
        return manager.get(nodes.get(name).url, Sound.class);
    }

    public static TextureAtlas getAtlas(String name) {
        return manager.get(nodes.get(name).url, TextureAtlas.class);
    }

    private static void loadNodes() {
        NodeLibrary library = new NodeLibrary();

        // Kinds are visited in enum order, which fixes the queue order. Kinds missing from the
        // library's map are skipped.
        for (GNode.Kind k : GNode.Kind.values()) {
            Array<GNode> grouped = library.assetsByKind.get(k);
            if (grouped == null) continue;

            for (GNode node : grouped) {
                queueAsset(node.kind, node);
            }
        }
    }

    public static void load(Runnable onAssetsLoaded) {
        // The manager and these folder names go to AppExit.unloadFolders before anything new is
        // queued.
        AppExit.unloadFolders(true, manager, "texture", "atlas", "preload", "font", "particle", "spine");
        loadNodes();

        // Set only after queueing. update() does nothing until this is non-null.
        onLoaded = onAssetsLoaded;
    }

    /**
     * Every node is registered after the switch, including kinds with no case and Texture nodes
     * without a url. Name lookups therefore still work for packed regions that are reached through
     * their atlas.
     */
    private static void queueAsset(GNode.Kind kind, GNode node) {
        switch (kind) {
            case Font:
                BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
                params.minFilter = params.magFilter = Texture.TextureFilter.Linear;
                manager.load(node.url, BitmapFont.class, params);
                break;
            case Music:
                // On WebGL, audio is handed to H5.loadSound_H5 instead of the manager; the node is
                // still registered below.
                if (UiUtils.isWebGL()) {
                    H5.loadSound_H5(node.url);
                } else {
                    manager.load(node.url, Music.class);
                }
                break;
            case Sound:
                if (UiUtils.isWebGL()) {
                    H5.loadSound_H5(node.url);
                } else {
                    manager.load(node.url, Sound.class);
                }
                break;
            case Texture:
                if (node.url != null) {
                    manager.load(node.url, Texture.class);
                }
                break;
            case ParticleAtlas:
                ParticleEffectLoader.ParticleEffectParameter particleParams = new ParticleEffectLoader.ParticleEffectParameter();
                // Effects of this kind take their images from the one shared particle atlas.
                particleParams.atlasFile = "particle/atlas/particle.atlas";
                manager.load(node.url, ParticleEffect.class, particleParams);
                break;
            case ParticleNoAtlas:
                manager.load(node.url, ParticleEffect.class);
                break;
            case Atlas:
            // Spine nodes queue only their atlas here.
            case Spine:
                manager.load(node.url, TextureAtlas.class);
                break;
        }

        registerNode(node);
    }

    /**
     * Call once per frame. manager.update() loads a slice and returns true once everything queued
     * is done; the callback then runs and is cleared.
     */
    public static void update() {
        if (onLoaded != null) {
            if (manager.update()) {
                onLoaded.run();
                onLoaded = null;
            }
        }
    }
}
