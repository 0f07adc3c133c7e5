// Stand-in for the InMobi mediation adapter's extras builder (not served by any registry reached
// here): the mediation extras become the parameter map, tagged with the protocol under "tp";
// their "keywords" entry becomes the keywords.
package com.google.ads.mediation.inmobi;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class InMobiExtrasBuilder {
    public static InMobiExtras build(Context context, Bundle mediationExtras, String protocol) {
        Map<String, String> parameterMap = new HashMap<>();
        for (String key : mediationExtras.keySet()) {
            parameterMap.put(key, String.valueOf(mediationExtras.get(key)));
        }
        parameterMap.put("tp", protocol);
        return new InMobiExtras(parameterMap, mediationExtras.getString("keywords"));
    }
}
