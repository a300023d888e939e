package h1

/*
 * Compatibility layer (`app/prism/tasks/DispatchLambda.kt`, kind 13): compose ui's URI handler under its
 * renamed (R8-style) name in package h1, pointing at ui 1.10.5.
 */

import androidx.compose.ui.platform.UriHandler

/** `h1.d0_2`: the handler that opens a URI (`LocalUriHandler`'s). */
typealias d0_2 = UriHandler
