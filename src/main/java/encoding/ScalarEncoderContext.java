/*
 * A sink for single scalar values. Each method returns a context, so successive writes can be
 * chained.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ScalarEncoderContext {

    @NonNull
    ScalarEncoderContext encodeString(@Nullable String value) throws IOException;

    @NonNull
    ScalarEncoderContext encodeBooleanValue(boolean value) throws IOException;
}
