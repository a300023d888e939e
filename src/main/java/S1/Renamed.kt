package S1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package S1,
 * each pointing at the real class or member.
 */

/** `S1.h_2`: `FontsContractCompat.FontInfo`. */
typealias h_2 = androidx.core.provider.FontsContractCompat.FontInfo
