/*
 * Provides a single static method whose body does nothing.
 */
package billing;

public final class NoOpHelper {

    public static void noOp() {
    }
}
