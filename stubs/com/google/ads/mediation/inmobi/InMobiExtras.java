// Stand-in for the InMobi mediation adapter's extras (not served by any registry reached here):
// the parameter map and keywords that go with an InMobi ad request.
package com.google.ads.mediation.inmobi;

import java.util.Map;

public class InMobiExtras {
    private final Map<String, String> parameterMap;
    private final String keywords;

    public InMobiExtras(Map<String, String> parameterMap, String keywords) {
        this.parameterMap = parameterMap;
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public Map<String, String> getParameterMap() {
        return parameterMap;
    }
}
