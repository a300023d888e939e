/*
 * Joins two parent interfaces without declaring any members of its own.
 */
package c6;

public interface i extends g_2, V5.c_2 {
}
