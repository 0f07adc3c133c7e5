// Stand-in for Google Mobile Ads' banner mediation configuration (not served by any registry reached here).
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationBannerAdConfiguration extends MediationAdConfiguration {
    public MediationBannerAdConfiguration(Context context, Bundle mediationExtras, String bidResponse) {
        super(context, mediationExtras, bidResponse);
    }
}
