package app.measure

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.measure,
 * each pointing at the real class or member.
 */

/** `ContentScale`; `ContentScales.FIT` is `ContentScale.Fit`. */
typealias ContentScale = androidx.compose.ui.layout.ContentScale

object ContentScales {
    @JvmField val FIT: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Fit
}
