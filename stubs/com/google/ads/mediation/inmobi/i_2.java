// Stand-in for the InMobi mediation adapter's extras (not served by any registry reached here;
// obfuscated name kept): the parameter map and keywords that go with an InMobi ad request.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class i_2 {
    private final Map<String, String> parameterMap;
    private final String keywords;

    public i_2(Map<String, String> parameterMap, String keywords) {
        this.parameterMap = parameterMap;
        this.keywords = keywords;
    }

    /** The keywords. */
    public String a() {
        return keywords;
    }

    /** The parameter map. */
    public Map<String, String> b() {
        return parameterMap;
    }
}
