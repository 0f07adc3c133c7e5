// Stand-in for the InMobi mediation adapter's ad factory (not served by any registry reached
// here): a type only, handed to the renderers.
package com.google.ads.mediation.inmobi;

public class InMobiAdFactory {
}
