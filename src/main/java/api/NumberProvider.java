/*
 * Supplies a single int value on demand.
 */
package api;

public interface NumberProvider {
      int getNumber();

}
