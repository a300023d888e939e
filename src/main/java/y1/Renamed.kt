package y1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package y1,
 * each pointing at the real class or member.
 */

/** Compose's `LocaleList` (`K` is its `localeList`) and `Locale` (`a` is its `platformLocale`). */
typealias b_2 = androidx.compose.ui.text.intl.LocaleList
typealias a_2 = androidx.compose.ui.text.intl.Locale
val androidx.compose.ui.text.intl.LocaleList.K: List<androidx.compose.ui.text.intl.Locale> get() = localeList
val androidx.compose.ui.text.intl.Locale.a: java.util.Locale get() = platformLocale
