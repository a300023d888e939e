package app.ui;

/**
 * Implementations build a style from the composer they are given.
 */
public interface StyleProvider {
    v0.Y_2 createStyle(v0.l_2 composer);
}
