package functions;

/**
 * A callback handed to a billing handler; only its type is used.
 */
public interface Callback {
}
