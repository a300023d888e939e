package F0

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.runtime.snapshots classes under
 * renamed (R8-style) names in package F0, each pointing at the real class of runtime 1.10.5.
 */

/** `F0.v_2`: a snapshot state list (written without type arguments). */
typealias v_2 = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
