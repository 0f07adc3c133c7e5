package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Writes named fields. Each call returns the context so calls can be chained.
 */
public interface ValueEncoderContext {

    @NonNull
    ValueEncoderContext encodeObject(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value)
            throws IOException;

    @NonNull
    ValueEncoderContext encodeBoolean(@NonNull FieldDescriptor fieldDescriptor, boolean value)
            throws IOException;

    @NonNull
    ValueEncoderContext encodeLong(@NonNull FieldDescriptor fieldDescriptor, long value)
            throws IOException;

    @NonNull
    ValueEncoderContext encodeInt(@NonNull FieldDescriptor fieldDescriptor, int value)
            throws IOException;

    @NonNull
    ValueEncoderContext encodeDouble(@NonNull FieldDescriptor fieldDescriptor, double value)
            throws IOException;
}
