/*
 * Declares an empty final class with no fields or methods.
 */
package billing;

public final class BillingToken {
}
