// Stand-in for androidx.webkit's WebViewCompat (served only from Google's repository, not reached
// here): a message listener is registered on the WebView as a JavaScript object of the given name
// whose postMessage(message) hands the message to the listener; removing it takes the object away. The allowed origin rules are taken but not checked.
package androidx.webkit;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Set;

public class WebViewCompat {

    public interface WebMessageListener {
        void onPostMessage(WebView view, String message);
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                             WebMessageListener listener) {
        // All origins see it; the library admits only matching ones.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                listener.onPostMessage(webView, message);
            }
        }, jsObjectName);
    }

    public static void removeWebMessageListener(WebView webView, String jsObjectName) {
        webView.removeJavascriptInterface(jsObjectName);
    }
}
