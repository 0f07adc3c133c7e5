package inject;

/**
 * Hands out an instance of T on each call.
 */
public interface Provider<T> {
    /**
     * Whether each call returns a new instance or a shared one is left to the implementation.
     */
    T get();
}
