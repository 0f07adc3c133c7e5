package adload;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

/**
 * Starts the ad SDK and loads ads for a SCAR adapter.
 */
public interface AdInitializer {
    /**
     * Every call takes its own Context and listener; none is fixed when the initializer is made.
     */
    void initialize(Context context, boolean testModeOn, AdLoadListener listener);

    void loadFormats(Context context, List<UnityAdFormat> formats, AdLoadListener listener);

    void loadAd(Context context, String placement, UnityAdFormat format, AdLoadListener listener);
}
