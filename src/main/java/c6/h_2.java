/*
 * Adds a no-argument get returning an untyped Object to two parents.
 */
package c6;

public interface h_2 extends l_2, V5.a_2 {
    Object get();
}
