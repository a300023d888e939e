package app.window

/*
 * Compatibility layer: names the first commit gives navigation classes in package app.window (market group).
 */

/**
 * `app.window.NavigatorState`: the navigator the shell hands the screens ([app.navigation.AppNavigator]);
 * the case page's list opens the rooms through it (navigation's own `NavigatorState` can only pop
 * outside a `navigate` call).
 */
typealias NavigatorState = app.navigation.AppNavigator
