package ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import audio.MusicAsset;
import audio.SoundAsset;
import calmeVo.H5;
import calmeVo.data.GNode;
import calmeVo.data.NodeLibrary;
import loaders.FontLoader;
import loaders.ParticleLoader;
import preload.PreloadList;
import registry.AssetLoader;

import java.util.HashMap;

/**
 * Registry mapping asset keys to nodes, plus queueing and lookup through the shared loader.
 */
public class Assets {

    private static Runnable onLoaded;
    public static AssetLoader manager = new AssetLoader();
    private static HashMap<String, GNode> nodes = new HashMap<>();

    /**
     * The first node with a key wins; later duplicates are only logged.
     */
    private static void registerNode(GNode node) {
        if (!nodes.containsKey(node.key)) {
            nodes.put(node.key, node);
        }
        else {
            UiUtils.log("THE SAME *** ||" + node.kind + " --- " + nodes.get(node.key).kind + "|| " + node.path + " -*- " + nodes.get(node.key).path + " || " + node.key);
        }
    }

    /**
     * An unknown key throws NullPointerException here and in the other getters except getRegion.
     */
    public static String getPath(String assetKey) {
        return nodes.get(assetKey).path;
    }

    public static BitmapFont getFont(String assetKey) {
        return manager.get(nodes.get(assetKey).path, BitmapFont.class);
    }

    public static MusicAsset getMusic(String assetKey) {
        return manager.get(nodes.get(assetKey).path, MusicAsset.class);
    }

    /**
     * Returns a new copy each call so instances do not share emitter state.
     */
    public static ParticleEffect getParticleEffect(String assetKey) {
        return new ParticleEffect(manager.get(nodes.get(assetKey).path, ParticleEffect.class));
    }

    /**
     * Any failure, including an unknown key or an unloaded asset, yields a blank white 50x50
     * region instead of throwing.
     */
    public static TextureRegion getRegion(String assetKey) {
        try {
            GNode node = nodes.get(assetKey);

            if (node.atlas != null) {
                // Atlas regions are looked up by the asset key, not the node's path.
                return manager.get("atlas/" + node.atlas + ".atlas", TextureAtlas.class).m(assetKey);
            }

            Texture texture = manager.get(node.path, Texture.class);
            UiUtils.setLinearFilter(texture);
            return new TextureRegion(texture);
        } catch (Exception exception) {
            UiUtils.log("Texture null: " + assetKey);
            return WidgetFactory.createBlankRegion(50, 50);
        }
    }

    public static SoundAsset getSound(String name) {
        return manager.get(nodes.get(name).path, SoundAsset.class);
    }

    public static TextureAtlas getAtlas(String name) {
        return manager.get(nodes.get(name).path, TextureAtlas.class);
    }

    private static void loadNodes() {
        NodeLibrary library = new NodeLibrary();

        for (GNode.Kind k : GNode.Kind.values()) {
            Array<GNode> grouped = library.nodesByKind.get(k);
            if (grouped == null) continue;

            for (GNode node : grouped) {
                queueAsset(node.kind, node);
            }
        }
    }

    public static void load(Runnable onAssetsLoaded) {
        AppExit.loadFolders(true, manager, "texture", "atlas", "preload", "font", "particle", "spine", PreloadList.entries);
        loadNodes();

        onLoaded = onAssetsLoaded;
    }

    private static void queueAsset(GNode.Kind kind, GNode node) {
        switch (kind) {
            case Font:
                FontLoader.FontParams params = new FontLoader.FontParams();
                params.minFilter = params.magFilter = Texture.TextureFilter.Linear;
                manager.queueWithParams(node.path, BitmapFont.class, params);
                break;
            case Music:
                // On WebGL audio is loaded outside the loader, so getMusic and getSound cannot
                // find these paths there.
                if (UiUtils.isWebGL()) {
                    H5.loadSound_H5(node.path);
                } else {
                    manager.queue(node.path, MusicAsset.class);
                }
                break;
            case Sound:
                if (UiUtils.isWebGL()) {
                    H5.loadSound_H5(node.path);
                } else {
                    manager.queue(node.path, SoundAsset.class);
                }
                break;
            case Texture:
                // Texture nodes without a path are still registered, so getRegion on them falls
                // back to the blank region.
                if (node.path != null) {
                    manager.queue(node.path, Texture.class);
                }
                break;
            case ParticleAtlas:
                ParticleLoader.ParticleParams particleParams = new ParticleLoader.ParticleParams();
                particleParams.atlasFile = "particle/atlas/particle.atlas";
                manager.queueWithParams(node.path, ParticleEffect.class, particleParams);
                break;
            case ParticleNoAtlas:
                manager.queue(node.path, ParticleEffect.class);
                break;
            case Atlas:
            case Spine:
                manager.queue(node.path, TextureAtlas.class);
                break;
        }

        // Registered even when nothing was queued.
        registerNode(node);
    }

    /**
     * Call every frame; the callback runs once, on the first update after loading finishes, then
     * is cleared.
     */
    public static void update() {
        if (onLoaded != null) {
            if (manager.isFinished()) {
                onLoaded.run();
                onLoaded = null;
            }
        }
    }
}
