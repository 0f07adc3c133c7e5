// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform,
// not served by any registry reached here): consent for ads. The consent information updates on
// the main looper, no consent form is required, and ads may then be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        // Calls back at once without showing any form.
        listener.onConsentFormDismissed(null);
    }
}
