// Stand-in for InMobi's native ad object (not served by any registry reached here; obfuscated name
// kept): holds the request extras, keywords and bid response set on it before a load.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class o_2 {
    public Map<String, String> extras;
    public String keywords;
    public byte[] bidResponse;

    public void n(Map<String, String> extras) {
        this.extras = extras;
    }

    public void o(String keywords) {
        this.keywords = keywords;
    }

    public void j(byte[] bidResponse) {
        this.bidResponse = bidResponse;
    }
}
