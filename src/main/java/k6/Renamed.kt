package k6

/*
 * Compatibility layer: the names the first commit uses for kotlinx.coroutines.flow classes under renamed
 * (R8-style) names in package k6, each pointing at the real class of kotlinx-coroutines 1.11.0.
 */

/** `k6.g0_2`: a state flow (its `value` is read). */
typealias g0_2 = kotlinx.coroutines.flow.StateFlow<Any?>

typealias e0_2 = kotlinx.coroutines.flow.StateFlow<Any?>
typealias h_2 = kotlinx.coroutines.flow.Flow<Any?>
