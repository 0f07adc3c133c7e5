/*
 * Declares a purchases-updated listener class with no members of its own.
 */
package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {

}
