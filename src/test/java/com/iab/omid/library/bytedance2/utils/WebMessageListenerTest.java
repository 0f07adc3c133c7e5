/*
 * Under Robolectric, registers a message listener through WebViewCompatWrapper and finds the
 * JavaScript object it put on the WebView through the shadow. It then calls that object's
 * postMessage reflectively, as page script would, and checks that the message reaches the listener
 * and that removal takes the object off.
 */
package com.iab.omid.library.bytedance2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WebMessageListenerTest {
    @Test
    public void addsAndRemovesMessageListener() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        List<String> messages = new ArrayList<>();
        WebViewCompatWrapper helper = new WebViewCompatWrapper();

        helper.addWebMessageListener(webView, "omid", Set.of("*"), (view, message) -> messages.add(message));
        Object bridge = shadowOf(webView).getJavascriptInterface("omid");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the reflective call through even when the bridge's class is not
        // public.
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "hello");
        assertEquals(List.of("hello"), messages);

        helper.removeWebMessageListener(webView, "omid");
        assertNull(shadowOf(webView).getJavascriptInterface("omid"));
    }
}
