package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes an object to text, into a writer or as a string.
 */
public interface Encoder {

    /**
     * The writer form can throw IOException, while the string form declares none.
     */
    void encode(@NonNull Object o, @NonNull Writer writer) throws IOException;

    @NonNull
    String encode(@NonNull Object o);
}
