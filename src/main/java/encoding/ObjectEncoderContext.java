/*
 * Lets an encoder write one object's fields, each named by a FieldDescriptor, with one typed
 * method per kind of value. Every method returns a context, so calls for several fields can be
 * chained. Each method can throw IOException from the output.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext {

    /**
     * Only this form accepts a null value.
     */
    @NonNull
    ObjectEncoderContext encodeObject(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value)
            throws IOException;

    @NonNull
    ObjectEncoderContext encodeBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value)
            throws IOException;

    @NonNull
    ObjectEncoderContext encodeLong(@NonNull FieldDescriptor fieldDescriptor, long value)
            throws IOException;

    @NonNull
    ObjectEncoderContext encodeInt(@NonNull FieldDescriptor fieldDescriptor, int value)
            throws IOException;

    @NonNull
    ObjectEncoderContext encodeDouble(@NonNull FieldDescriptor fieldDescriptor, double value)
            throws IOException;
}
