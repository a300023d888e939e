/*
 * Boolean modifier queries, with isSuspend redeclared from a parent interface.
 */
package c6;

public interface e_2 extends b_2, G5.e_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
