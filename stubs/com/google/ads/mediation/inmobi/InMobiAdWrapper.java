// Stand-in for what InMobi's banner, interstitial and native ad objects share (not served by any
// registry reached here): holds the request extras, keywords and bid response set on it before a
// load.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class InMobiAdWrapper {
    public Map<String, String> extras;
    public String keywords;
    public byte[] bidResponse;

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBidResponse(byte[] bidResponse) {
        this.bidResponse = bidResponse;
    }
}
