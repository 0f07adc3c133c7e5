// Stand-in for Google Mobile Ads' native mediation configuration (not served by any registry reached here).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    public MediationNativeAdConfiguration(Context context, Bundle mediationExtras, String bidResponse) {
        super(context, mediationExtras, bidResponse);
    }
}
