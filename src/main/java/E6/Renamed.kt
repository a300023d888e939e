package E6

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package E6,
 * each pointing at the real class or member.
 */

/** `okhttp3.internal.http.StatusLine`. */
typealias i = okhttp3.internal.http.StatusLine
