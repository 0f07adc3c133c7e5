/*
 * Receives paid-event reports for a loaded interstitial and ignores them; the stored load callback
 * is not read.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

class InterstitialPaidEventListener implements OnPaidEventListener {
    final InterstitialLoadCallback loadCallback;

    InterstitialPaidEventListener(InterstitialLoadCallback loadCallback) {
        this.loadCallback=loadCallback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

    }
}
