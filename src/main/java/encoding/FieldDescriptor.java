/*
 * Describes one named field of an encoded object, holding a fixed map from annotation type to an
 * annotation instance that callers can query later. Instances come from of, which has no
 * properties, or from a Builder, which gathers annotations and then freezes a copy of them in
 * build.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    private final String name;
    private final Map<Class<?>, Object> properties;

    /**
     * Gathers annotations for one name. The map is created only on the first addProperty call, so
     * a builder with no properties builds with the shared empty map.
     */
    public static final class Builder {

        private final String name;
        private Map<Class<?>, Object> properties = null;

        Builder(String name) {
            this.name = name;
        }

        @NonNull
        public FieldDescriptor build() {
            // The map is copied before it is wrapped, so later addProperty calls on this builder
            // never change descriptors that were already built.
            return new FieldDescriptor(
                    name,
                    properties == null
                            ? Collections.<Class<?>, Object>emptyMap()
                            : Collections.unmodifiableMap(new HashMap<>(properties)));
        }

        @NonNull
        public <T extends Annotation> Builder addProperty(@NonNull T property) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Entries are keyed by the annotation's own type, so adding a second annotation of the
            // same type replaces the first.
            properties.put(property.annotationType(), property);
            return this;
        }
    }

    @NonNull
    public static Builder builder(@NonNull String name) {
        return new Builder(name);
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getProperty(@NonNull Class<T> annotationType) {
        // Returns null when no annotation of that type was added. The cast holds because each
        // value was stored under its own annotationType.
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;

        FieldDescriptor that = (FieldDescriptor) o;
        // Two descriptors match only when their names and whole property maps are equal. hashCode
        // uses the same two parts: a name hash h and a map hash m give h*31+m.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
