package app.providers;

/**
 * A store that the providers hand out.
 */
public final class SharedStore {
}
