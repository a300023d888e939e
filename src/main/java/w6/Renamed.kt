package w6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.serialization.json classes under renamed
 * (R8-style) names in package w6, each pointing at the real class of kotlinx-serialization-json 1.13.0.
 */

/** `w6.l_2`: a JSON element. */
typealias l_2 = kotlinx.serialization.json.JsonElement
