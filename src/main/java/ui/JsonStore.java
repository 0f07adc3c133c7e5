/*
 * Reads JSON through one shared JsonReader from bundled internal files, file handles or strings,
 * and writes JSON to local storage. readJsonFile reads internal files while saveJson writes local
 * ones, so a save is not read back through readJsonFile.
 */
package ui;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class JsonStore {

    private static JsonReader reader = new JsonReader();

    private static void writeJsonFile(String name, JsonValue json) {
        // false replaces the file's contents instead of appending to them.
        Gdx.files.local(name).writeString(json.toJson(JsonWriter.OutputType.json), false);
    }

    public static JsonValue parseJsonStream(FileHandle releasable) {
        return reader.parse(releasable);
    }

    public static JsonValue readJsonFile(String file) {
        return parseJsonStream(Gdx.files.internal(file));
    }

    public static JsonValue parseJson(String text) {
        return reader.parse(text);
    }

    public static void saveJson(String name, JsonValue json) {
        // Write errors are logged, not thrown.
        UiUtils.runWithErrorLog(() -> writeJsonFile(name, json), "Save Json");
    }
}
