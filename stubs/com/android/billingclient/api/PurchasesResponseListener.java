// Stand-in for Google Play Billing's PurchasesResponseListener, the listener for a purchases query's response (Play Billing is not served by any
// registry reached here): a type only, since no file here calls it.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
}
