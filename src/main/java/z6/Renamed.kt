package z6

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package z6,
 * each pointing at the real class or member.
 */

/** `okhttp3.Protocol`. */
typealias A_2 = okhttp3.Protocol
