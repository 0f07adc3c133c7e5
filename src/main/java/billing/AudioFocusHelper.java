/*
 * Creates an AudioFocusRequest builder for the given focus gain type.
 */
package billing;

import android.media.AudioFocusRequest;

public final class AudioFocusHelper {

    public static AudioFocusRequest.Builder newFocusRequestBuilder(int gain) {
        return new AudioFocusRequest.Builder(gain);
    }
}
