package app.registry

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.registry,
 * each pointing at the real class or member.
 */

/** `ResultRegistryOwner`: `ActivityResultRegistryOwner`. */
typealias ResultRegistryOwner = androidx.activity.result.ActivityResultRegistryOwner
