// Stand-in for the InMobi mediation adapter's extras builder (not served by any registry reached
// here; obfuscated name kept): the mediation extras become the parameter map, tagged with the
// protocol under "tp"; their "keywords" entry becomes the keywords.
package com.google.ads.mediation.inmobi;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class j_2 {
    public static i_2 a(Context context, Bundle mediationExtras, String protocol) {
        Map<String, String> parameterMap = new HashMap<>();
        for (String key : mediationExtras.keySet()) {
            parameterMap.put(key, String.valueOf(mediationExtras.get(key)));
        }
        parameterMap.put("tp", protocol);
        return new i_2(parameterMap, mediationExtras.getString("keywords"));
    }
}
