package haptics

/*
 * Compatibility layer: the invented package `haptics` of the first commit (market group's rows).
 */

/** `haptics.HapticFeedback`: the app's haptics, `app.ui.Haptics` (`perform(type)`). */
typealias HapticFeedback = app.ui.Haptics
