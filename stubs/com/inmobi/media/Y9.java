// Stand-in for a class of the InMobi SDK (not served by any registry reached here; obfuscated name
// kept): a type only, the event sink a billing handler holds.
package com.inmobi.media;

public class Y9 {
}
