/*
 * Describes one asset of a given Kind and converts to and from the JSON objects of the asset list.
 * toUrlJson and toNamePackJson build entries keyed by the Type names, and the JSON constructor
 * reads such an entry back. kindFolders is indexed by Kind ordinal, so its order must match Kind.
 */
package calmeVo.data;

import ui.UiUtils;

import com.badlogic.gdx.utils.JsonValue;

import com.badlogic.gdx.files.FileHandle;

public class GNode {
    public static String[] kindFolders = new String[]{"atlas", "texture", "font", "particle/atlas/particle",
            "particle/noAtlas", "audio/sound", "audio/music", "spine"};

    public String pack, url, name;
    public Kind kind;

    public GNode(Kind kind) {
        this.kind = kind;
    }

    private String key(Type type) {
        return type.name();
    }

    private void readUrl(JsonValue json) {
        url = json.getString(key(Type.url));
    }

    private void readPack(JsonValue json) {
        pack = json.getString(key(Type.pack));
    }

    public JsonValue toNamePackJson(String name, String pack) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(key(Type.name), new JsonValue(name));
        json.addChild(key(Type.pack), new JsonValue(pack));
        return json;
    }

    public JsonValue toUrlJson(FileHandle item) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(key(Type.name), new JsonValue(item.nameWithoutExtension()));
        json.addChild(key(Type.url), new JsonValue(item.path()));
        return json;
    }

    public GNode(Kind kind, JsonValue json) {
        this.kind = kind;
        // JsonValue.getString throws when a key is missing, so name must be present; url and pack
        // go through UiUtils.runSafely because an entry built here carries one or the other.
        this.name = json.getString(key(Type.name));
        UiUtils.runSafely(() -> readUrl(json));
        UiUtils.runSafely(() -> readPack(json));
    }

    private enum Type {
        name, url, extension, pack
    }

    /**
     * This order also sets the order in which NodeLibrary scans folders and writes the manifest.
     */
    public enum Kind {
        Atlas, Texture, Font, ParticleAtlas, ParticleNoAtlas, Sound, Music, Spine
    }
}
