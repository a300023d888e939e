package M2

/*
 * Compatibility layer: the names the first commit uses for androidx.hilt.work classes under renamed (R8-style)
 * names in package M2, each pointing at the real class of hilt-work 1.3.0.
 */

/** `@M2.a_2`: the `@HiltWorker` annotation. */
typealias a_2 = androidx.hilt.work.HiltWorker
