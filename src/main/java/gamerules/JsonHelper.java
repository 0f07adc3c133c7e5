/*
 * Converts between Java string lists and libGDX JSON arrays, and reads or writes JSON files in the
 * app's local storage through Gdx.files.local.
 */
package gamerules;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class JsonHelper {

    public static List<String> toStringList(JsonValue jsonValue) {
        List<String> values = new ArrayList<>();
        // Elements are read by index, so the list keeps the array's order and has the same size.
        for (int idx = 0; idx < jsonValue.size; idx++) {
            values.add(jsonValue.getString(idx));
        }
        return values;
    }

    public static JsonValue toJsonArray(List<String> values) {
        JsonValue saveJson = new JsonValue(JsonValue.ValueType.array);
        for (String name : values) {
            saveJson.addChild(new JsonValue(name));
        }
        return saveJson;
    }

    public static JsonValue readJson(String loc) {
        FileHandle location = Gdx.files.local(loc);
        return new JsonReader().parse(location);
    }

    public static void writeJson(String loc, JsonValue jv) {
        String output = jv.toJson(JsonWriter.OutputType.json);
        // Passing false overwrites any existing file instead of appending to it. The json output
        // type writes standard quoted JSON.
        Gdx.files.local(loc).writeString(output, false);
    }
}
