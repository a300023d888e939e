/*
 * Combines two parent interfaces and adds no members of its own.
 */
package c6;

public interface k_2 extends l_2, V5.e_2 {
}
