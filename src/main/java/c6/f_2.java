/*
 * Joins two parent interfaces and declares no members of its own.
 */
package c6;

public interface f_2 extends j_2, l_2 {
}
