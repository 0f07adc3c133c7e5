// Stand-in for the InMobi mediation adapter's bridge to the InMobi SDK (not served by any registry
// reached here): a type only, handed to the renderers.
package com.google.ads.mediation.inmobi;

public class InMobiBridge {
}
