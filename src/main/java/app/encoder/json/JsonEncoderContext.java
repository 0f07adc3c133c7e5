/*
 * Writes values to a Writer as JSON through Android's JsonWriter, and serves as the context that
 * object and value encoders call back into. writeValue chooses a path by type: null, Number,
 * Collection with each item written in turn, a value encoder for the exact class, else the object
 * encoder for that class or the fallback, wrapped in braces unless inline. Object encoders write
 * their fields through the encode methods, each adding a name and value to the object already
 * open. finish flushes what was written to the Writer.
 */
package app.encoder.json;

import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ScalarEncoderContext;
import encoding.ValueEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes one value as JSON text. Numbers and collections are written as they are; any other
 * object goes through the encoder registered for its exact class, else through the fallback.
 */
final class JsonEncoderContext implements ObjectEncoderContext, ScalarEncoderContext {
    private final JsonWriter json;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    /**
     * When set, encodeObject leaves out null fields, name included; the primitive encode methods
     * and encodeString ignore it.
     */
    private final boolean ignoreNullValues;

    JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        this.json = new JsonWriter(writer);
        // Lenient, so that a lone string or number can be the whole document.
        this.json.setLenient(true);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes o; with inline set, an object's fields go into the object already open.
     */
    @SuppressWarnings("unchecked")
    void writeValue(@Nullable Object o, boolean inline) throws IOException {
        // Number and Collection are tested before the encoder maps, so an encoder registered for
        // either type is never used here.
        if (o == null) {
            json.nullValue();
        } else if (o instanceof Number) {
            json.value((Number) o);
        } else if (o instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection<?>) o) {
                // Items are never inline, so each object in a list gets its own braces: a list of
                // two objects writes [{...},{...}].
                writeValue(item, false);
            }
            json.endArray();
        } else if (valueEncoders.containsKey(o.getClass())) {
            ((ValueEncoder<Object>) valueEncoders.get(o.getClass())).encode(o, this);
        } else {
            // Lookup is by exact class, so a subclass of a registered class is written by the
            // fallback encoder.
            ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) objectEncoders.get(o.getClass());
            // Inline lets an encoder merge another object's fields into the object it has open,
            // without nested braces.
            if (!inline) {
                json.beginObject();
            }
            (encoder != null ? encoder : fallbackEncoder).encode(o, this);
            if (!inline) {
                json.endObject();
            }
        }
    }

    void finish() throws IOException {
        // Only flushes; the Writer is not closed here, so the caller that supplied it still owns
        // it.
        json.flush();
    }

    @NonNull
    @Override
    public ObjectEncoderContext encodeObject(@NonNull FieldDescriptor field, @Nullable Object value) throws IOException {
        // Skipping the name along with the value keeps the writer from holding a name with no
        // value after it.
        if (value != null || !ignoreNullValues) {
            json.name(field.getName());
            writeValue(value, false);
        }
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext encodeBoolean(@NonNull FieldDescriptor field, boolean value) throws IOException {
        json.name(field.getName()).value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext encodeLong(@NonNull FieldDescriptor field, long value) throws IOException {
        json.name(field.getName()).value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext encodeInt(@NonNull FieldDescriptor field, int value) throws IOException {
        json.name(field.getName()).value(value);
        return this;
    }

    @NonNull
    @Override
    public ObjectEncoderContext encodeDouble(@NonNull FieldDescriptor field, double value) throws IOException {
        json.name(field.getName()).value(value);
        return this;
    }

    @NonNull
    @Override
    public ScalarEncoderContext encodeString(@Nullable String value) throws IOException {
        // A null string is always written as JSON null, whatever ignoreNullValues says.
        if (value == null) {
            json.nullValue();
        } else {
            json.value(value);
        }
        return this;
    }

    @NonNull
    @Override
    public ScalarEncoderContext encodeBooleanValue(boolean value) throws IOException {
        json.value(value);
        return this;
    }
}
