/*
 * Builds and reads the asset manifest stored at data/assets.txt. On desktop the constructor first
 * regenerates it by walking each Kind's folder, and then loads it into assetsByKind, one list of
 * GNode per Kind. The manifest is a JSON object keyed by Kind name. Its arrays hold url entries
 * for files, or name-and-pack entries for regions of the atlases found in the Atlas folder.
 */
package calmeVo.data;

import ui.Assets;
import ui.JsonStore;
import ui.UiUtils;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

import calmeVo.data.GNode.Kind;

import java.util.HashMap;
import java.util.Iterator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class NodeLibrary {
    /**
     * Compared with a file's extension, which libGDX takes after the last dot, so a file named
     * .DS_Store matches and is deleted during the scan.
     */
    private String ignoredName = "DS_Store";
    private String listPath = "data/assets.txt";
    public HashMap<Kind, Array<GNode>> assetsByKind = new HashMap<>();
    private JsonValue manifest = new JsonValue(JsonValue.ValueType.object);

    public NodeLibrary() {
        if (UiUtils.isDesktop()) {
            generate();
        }

        load();
    }

    private boolean isIncluded(Kind kind, FileHandle item) {
        Array<String> exclusions = new Array<>();
        exclusions.addAll("png", "json");

        // Font and the particle and spine kinds skip png and json files, while every other kind
        // keeps all files; for example, a font folder holding a.fnt and a.png lists only a.fnt.
        return kind != Kind.Font && kind != Kind.ParticleAtlas && kind != Kind.ParticleNoAtlas && kind != Kind.Spine
                || !exclusions.contains(item.extension(), false);
    }

    private void load() {
        JsonValue root = JsonStore.readJsonFile(listPath);

        for (Iterator<JsonValue> group = root.iterator(); group.hasNext(); ) {
            JsonValue entry = group.next();
            // Kind.valueOf throws for a key that names no Kind, so the manifest keys must match
            // the enum names exactly.
            Kind kind = Kind.valueOf(entry.name);
            if (!assetsByKind.containsKey(kind)) assetsByKind.put(kind, new Array<>());
            for (Iterator<JsonValue> it = entry.iterator(); it.hasNext(); ) {
                JsonValue item = it.next();
                assetsByKind.get(kind).add(new GNode(kind, item));
            }
        }
    }

    private void addFolderEntries(Kind kind, String folderPath) {
        JsonValue category = new JsonValue(JsonValue.ValueType.array);

        addNodes(kind, Gdx.files.local(folderPath), category);

        manifest.addChild(kind.toString(), category);
    }

    private void addAtlasEntries(Kind kind, String folderPath, Array<String> atlasPaths) {
        JsonValue category = new JsonValue(JsonValue.ValueType.array);

        boolean isAtlas = kind == Kind.Atlas;

        addAtlasNodes(kind, Gdx.files.local(folderPath), category, atlasPaths, isAtlas);

        // Only the Texture pass gets here, after the Atlas pass has filled atlasPaths because
        // Atlas comes first in Kind; each region of every atlas becomes an entry whose pack is the
        // atlas file's base name.
        if (!isAtlas) {
            // entries are "name:path" pairs collected from the atlas folder
            for (String entry : atlasPaths) {
                // p[0] is the atlas base name and p[1] its path, which holds only while neither
                // contains a colon.
                String[] p = entry.split(":");

                Assets.manager.load(p[1], TextureAtlas.class);
                // finishLoading blocks until the atlas is loaded, so the get on the next line can
                // return it at once.
                Assets.manager.finishLoading();
                TextureAtlas atlas = Assets.manager.get(p[1], TextureAtlas.class);
                for (TextureAtlas.AtlasRegion r : atlas.getRegions()) {
                    category.addChild(new GNode(kind).toNamePackJson(r.name, p[0]));
                }
            }
        }

        manifest.addChild(kind.toString(), category);
    }

    private void addNodes(Kind kind, FileHandle file, JsonValue jsonArr) {
        if (file.isDirectory()) {
            for (FileHandle child : file.list()) {
                addNodes(kind, child, jsonArr);
            }
        } else {
            if (file.extension().equals(ignoredName)) {
                file.delete();
            } else {
                if (isIncluded(kind, file)) {
                    JsonValue entry = new GNode(kind).toUrlJson(file);
                    jsonArr.addChild(entry);
                }
            }
        }
    }

    private void addAtlasNodes(Kind kind, FileHandle file, JsonValue jsonArr, Array<String> atlasPaths, boolean isAtlas) {
        if (file.isDirectory()) {
            for (FileHandle child : file.list()) {
                addAtlasNodes(kind, child, jsonArr, atlasPaths, isAtlas);
            }
        } else {
            if (file.extension().equals(ignoredName)) {
                file.delete();
            } else {
                // Texture keeps every file it finds, while Atlas keeps only .atlas files and
                // records each one for the Texture pass.
                if (!isAtlas) {
                    JsonValue entry = new GNode(kind).toUrlJson(file);
                    jsonArr.addChild(entry);
                } else if (file.extension().equals("atlas")) {
                    JsonValue entry = new GNode(kind).toUrlJson(file);
                    jsonArr.addChild(entry);

                    atlasPaths.add(file.nameWithoutExtension() + ":" + file.path());
                }
            }
        }
    }

    private void generate() {
        Array<String> atlasPaths = new Array<>();
        for (Kind kind : Kind.values()) {
            if (kind != Kind.Atlas && kind != Kind.Texture) {
                // A folder with no entries is left out of the manifest, so load builds no list for
                // that Kind and assetsByKind has no key for it.
                int fileCount = Gdx.files.local(GNode.kindFolders[kind.ordinal()]).list().length;
                if (fileCount > 0) addFolderEntries(kind, GNode.kindFolders[kind.ordinal()]);
            } else addAtlasEntries(kind, GNode.kindFolders[kind.ordinal()], atlasPaths);
        }

        // Written before load() runs in the constructor, so on desktop the freshly generated list
        // is the one read.
        JsonStore.saveJson(listPath, manifest);
    }

}
