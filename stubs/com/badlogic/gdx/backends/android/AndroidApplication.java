// Stand-in for libGDX's Android backend (gdx-backend-android, served only as an aar that needs
// Google's androidx.core): an activity that hosts an ApplicationListener. It keeps the listener,
// hands it the activity's pause and resume, and gives a plain view; nothing is drawn, so the
// listener is never created or rendered. As Gdx.app it logs to Log and runs posted runnables on
// the main looper; it has no graphics, audio, input, files, network, preferences or clipboard.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidApplication extends Activity implements Application {
    private ApplicationListener listener;
    private final List<LifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean firstResume = true;
    private int logLevel = LOG_INFO;

    /**
     * libGDX builds its graphics and input here and returns a GL surface view; this stub only
     * keeps the listener, sets Gdx.app and returns an empty View.
     */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.app = this;
        return new View(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.pause();
        listener.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Gdx.app = this;
        // The first resume is the start, which the listener sees as create.
        if (firstResume) {
            firstResume = false;
            return;
        }
        for (LifecycleListener lifecycleListener : lifecycleListeners) lifecycleListener.resume();
        listener.resume();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    /**
     * libGDX returns its Android graphics here; this stub throws.
     */
    @Override
    public Graphics getGraphics() {
        throw new UnsupportedOperationException("nothing is drawn");
    }

    @Override
    public Audio getAudio() {
        throw new UnsupportedOperationException("no audio");
    }

    @Override
    public Input getInput() {
        throw new UnsupportedOperationException("no input");
    }

    @Override
    public Files getFiles() {
        throw new UnsupportedOperationException("no files");
    }

    @Override
    public Net getNet() {
        throw new UnsupportedOperationException("no network");
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception);
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    /**
     * libGDX stores the given logger; this stub throws, and its log methods write to Log instead.
     */
    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
        throw new UnsupportedOperationException("logs go to Log");
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        throw new UnsupportedOperationException("logs go to Log");
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return android.os.Debug.getNativeHeapAllocatedSize();
    }

    /**
     * libGDX returns preferences backed by the activity's SharedPreferences of that name; this
     * stub throws.
     */
    @Override
    public Preferences getPreferences(String name) {
        throw new UnsupportedOperationException("no preferences");
    }

    @Override
    public Clipboard getClipboard() {
        throw new UnsupportedOperationException("no clipboard");
    }

    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.remove(lifecycleListener);
    }
}
