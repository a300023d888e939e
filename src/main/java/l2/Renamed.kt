package l2

/*
 * Compatibility layer: the names the first commit uses for androidx.datastore.core classes under renamed
 * (R8-style) names in package l2, each pointing at the real class of datastore-core 1.3.0.
 */

/** `l2.b_2`: the exception a corrupt file raises. */
typealias b_2 = androidx.datastore.core.CorruptionException

/** `l2.c_2`: a corruption handler (written without type arguments). */
typealias c_2 = androidx.datastore.core.CorruptionHandler<Any?>
