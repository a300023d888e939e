/*
 * Adds get and getDelegate, both taking an object, plus getGetter returning an i.
 */
package c6;

public interface j_2 extends l_2, V5.c_2 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    i getGetter();
}
