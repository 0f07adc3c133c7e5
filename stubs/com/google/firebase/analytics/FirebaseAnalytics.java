// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by any
// registry reached here): one instance per process that records the events logged to it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The events logged so far, by name with their parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Kept in memory only; Firebase uploads events instead.
     */
    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }
}
