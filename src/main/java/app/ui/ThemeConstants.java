/*
 * Holds two spacing constants, 2 and 1, assigned once when the class loads.
 */
package app.ui;

public abstract class ThemeConstants {
    public static final float spaceDouble;
    public static final float spaceSingle;
    
    static {
        spaceDouble = 2;
        spaceSingle = 1;
    }
}
