/*
 * Declares a ScreenListener implementation that adds no members of its own.
 */
package app.main;

import app.platform.ScreenListener;

public final class SettingsProvider implements ScreenListener {}
