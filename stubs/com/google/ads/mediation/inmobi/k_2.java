// Stand-in for a class of the InMobi mediation adapter for Google Mobile Ads (not served by any
// registry reached here; obfuscated name kept): a type only, handed to the renderers.
package com.google.ads.mediation.inmobi;

public class k_2 {
}
