/*
 * Declares a single getPath() accessor for types that expose a path string.
 */
package app.main;

public interface Navigable {
    public String getPath();
}
