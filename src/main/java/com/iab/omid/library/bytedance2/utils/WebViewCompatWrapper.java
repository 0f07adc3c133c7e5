/*
 * Thin instance wrapper that forwards adding and removing a WebView's web message listener to the
 * static methods of AndroidX WebViewCompat.
 */
package com.iab.omid.library.bytedance2.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.webkit.WebViewCompat;

import java.util.Set;

public class WebViewCompatWrapper {
    public void removeWebMessageListener(@NonNull WebView webView, @NonNull String jsObjectName) {
        WebViewCompat.removeWebMessageListener(webView, jsObjectName);
    }

    public void addWebMessageListener(@NonNull WebView webView, @NonNull String jsObjectName, @NonNull Set<String> allowedOriginRules, @NonNull WebViewCompat.WebMessageListener listener) {
        // allowedOriginRules limits which page origins the named JavaScript object is exposed to.
        WebViewCompat.addWebMessageListener(webView, jsObjectName, allowedOriginRules, listener);
    }
}
