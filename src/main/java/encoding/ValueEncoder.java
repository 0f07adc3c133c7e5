/*
 * A contract for writing a value of type T as scalars through a ScalarEncoderContext.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoder<T> {

    void encode(@NonNull T value, @NonNull ScalarEncoderContext context) throws IOException;
}
