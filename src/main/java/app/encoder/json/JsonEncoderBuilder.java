/*
 * Collects encoders per Java class and builds an Encoder that writes objects through a
 * JsonEncoderContext. Registrations go into two maps, one for object encoders and one for value
 * encoders, and registering a class in one map removes it from the other, so each class has at
 * most one kind of encoder. The constructor preloads value encoders for String, Boolean and Date.
 * Each encode call creates a fresh context from the builder's current maps, fallback and
 * null-skipping flag, writes the root value, then finishes the context.
 */
package app.encoder.json;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import registry.Configurator;
import app.registry.EncoderRegistry;
import encoding.Encoder;
import encoding.ObjectEncoder;
import encoding.ScalarEncoderContext;
import encoding.ValueEncoder;
import encoding.ObjectEncoderContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonEncoderBuilder implements EncoderRegistry<JsonEncoderBuilder> {
    /**
     * Default used when no registered encoder matches; it always throws an EncodingException
     * naming the object's canonical class.
     */
    private static final ObjectEncoder<Object> defaultFallbackEncoder = (o, ctx) -> encodeUnknownType(o , ctx);
    private static final ValueEncoder<String> stringEncoder = (s, ctx) -> encodeString(s, ctx);
    private static final ValueEncoder<Boolean> booleanEncoder = (b, ctx) -> encodeBoolean(b,ctx);
    private static final DateEncoder dateEncoder = new DateEncoder();
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    private ObjectEncoder<Object> fallbackEncoder = defaultFallbackEncoder;
    private boolean ignoreNullValues = false;

    public JsonEncoderBuilder() {
        this.registerValueEncoder(String.class, stringEncoder);
        this.registerValueEncoder(Boolean.class, booleanEncoder);
        this.registerValueEncoder(Date.class, dateEncoder);
    }

    private static void encodeUnknownType(Object o, ObjectEncoderContext context) throws IOException {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static void encodeString(String s, ScalarEncoderContext context) throws IOException {
        context.encodeString(s);
    }

    private static void encodeBoolean(Boolean b, ScalarEncoderContext context) throws IOException {
        context.encodeBooleanValue(b);
    }

    @NonNull
    public Encoder build() {
        return new Encoder() {
            @Override
            public void encode(@NonNull Object o, @NonNull Writer writer) throws IOException {
                // The maps, fallback and flag are read here at each encode call, not when build
                // runs, so registrations or flag changes made after build still affect this
                // encoder.
                JsonEncoderContext jsonWriter = new JsonEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                jsonWriter.writeValue(o, false);
                jsonWriter.finish();
            }

            @Override
            public String encode(@NonNull Object o) {
                StringWriter writer = new StringWriter();

                try {
                    // An IOException is swallowed, so the returned string holds whatever was
                    // written before the failure.
                    this.encode(o, writer);
                } catch (IOException ignored) {
                }

                return writer.toString();
            }
        };
    }

    @NonNull
    public JsonEncoderBuilder configure(@NonNull Configurator config) {
        // The configurator receives this same builder and can register encoders on it before
        // chaining continues.
        config.configure(this);
        return this;
    }

    @NonNull
    public JsonEncoderBuilder setIgnoreNullValues(boolean value) {
        this.ignoreNullValues = value;
        return this;
    }

    @Override
    @NonNull
    public <T> JsonEncoderBuilder registerObjectEncoder(@NonNull Class<T> clazz, @NonNull ObjectEncoder<? super T> encoder) {
        // Removing the class from the value map keeps one encoder kind per class, and the latest
        // registration wins; for example, registering an object encoder for Date drops the
        // preloaded Date value encoder.
        objectEncoders.put(clazz, encoder);
        valueEncoders.remove(clazz);
        return this;
    }

    @NonNull
    public <T> JsonEncoderBuilder registerValueEncoder(@NonNull Class<T> clazz, @NonNull ValueEncoder<? super T> encoder) {
        this.valueEncoders.put(clazz, encoder);
        this.objectEncoders.remove(clazz);
        return this;
    }

    private static final class DateEncoder implements ValueEncoder<Date> {
        /**
         * Formats in UTC with milliseconds and a literal Z, so a Date at epoch millisecond 0
         * becomes "1970-01-01T00:00:00.000Z"; Locale.US keeps the digits ASCII.
         */
        private static final DateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Without this, the literal 'Z' would be paired with the device's local time.
            FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(@NonNull Date date, @NonNull ScalarEncoderContext ctx) throws IOException {
            ctx.encodeString(FORMAT.format(date));
        }
    }
}
