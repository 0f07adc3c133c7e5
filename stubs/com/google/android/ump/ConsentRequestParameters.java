// Stand-in for the User Messaging Platform's ConsentRequestParameters (see UserMessagingPlatform):
// no consent form is ever required, so the parameters keep nothing.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        /**
         * The flag is ignored, unlike UMP.
         */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
