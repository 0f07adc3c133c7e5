// Stand-in for Google Play Billing's PurchasesUpdatedListener, the listener for purchase updates (Play Billing is not served by any
// registry reached here): a type only, since no file here calls it.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
}
