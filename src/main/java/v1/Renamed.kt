@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package v1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.text.font classes and members
 * under renamed (R8-style) names in package v1, each pointing at the real class or member of ui-text 1.10.5
 * (Kotlin callers add `import v1.*` for the members).
 */

import androidx.compose.ui.text.font.FontWeight

/** `v1.t_2`: a font weight; `v1.t_2.O` is `FontWeight.Normal`, `weight.K` its numeric `weight`. */
typealias t_2 = FontWeight

val FontWeight.Companion.O: FontWeight get() = Normal
val FontWeight.K: Int get() = weight

/** `v1.v_2`: a generic font family. */
typealias v_2 = androidx.compose.ui.text.font.GenericFontFamily

/** `v1.x_2`: the platform's typeface maker (`createDefault`, `createNamed`). */
typealias x_2 = androidx.compose.ui.text.font.PlatformTypefaces

/** `v1.y_2`: the platform's font-resolution interceptor (all members defaulted). */
typealias y_2 = androidx.compose.ui.text.font.PlatformResolveInterceptor
