package e

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package e,
 * each pointing at the real class or member.
 */

/** `e.a_2`: `android.os.Parcelable`. */
typealias a_2 = android.os.Parcelable
