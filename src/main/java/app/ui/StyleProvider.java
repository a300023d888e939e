/*
 * Declares one method that takes a Composer and returns a MutableState.
 */
package app.ui;

public interface StyleProvider {
    androidx.compose.runtime.MutableState createStyle(androidx.compose.runtime.Composer composer);
}
