/*
 * A contract for writing a whole value of type T through an ObjectEncoderContext.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<T> {

    void encode(@NonNull T value, @NonNull ObjectEncoderContext context) throws IOException;
}
