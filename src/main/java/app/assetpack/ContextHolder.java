/*
 * Keeps the Context given at construction and returns that same object from both getContext and
 * the Provider method get.
 */
package app.assetpack;

import android.content.Context;

import inject.Provider;

/**
 * Provides the app's context.
 */
public final class ContextHolder implements Provider<Context> {
    private final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
