// Stand-in for InMobi's native ad object (not served by any registry reached here): the extras,
// keywords and bid response of InMobiAdWrapper.
package com.google.ads.mediation.inmobi;

public class InMobiNativeWrapper extends InMobiAdWrapper {
}
