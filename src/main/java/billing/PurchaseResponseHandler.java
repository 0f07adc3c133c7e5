/*
 * A purchases response listener that holds an event sink and a response callback. Both are set
 * once in the constructor and kept in public final fields.
 */
package billing;

import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.Y9;

import functions.Callback;

public final class PurchaseResponseHandler implements PurchasesResponseListener {
    public final Y9 eventSink;
    public final Callback responseCallback;

    public PurchaseResponseHandler(Y9 eventSink, Callback responseCallback) {
        this.eventSink = eventSink;
        this.responseCallback = responseCallback;
    }
}
