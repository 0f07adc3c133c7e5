/*
 * Declares the single operation that every constraint type provides.
 */
package calmeVo.spine.esotericsoftware.spine;

public interface Constraint {
    void apply();
}
