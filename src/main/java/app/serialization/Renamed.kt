package app.serialization

/*
 * Compatibility layer: `app.serialization.PolySerializer` is kotlinx.serialization's `PolymorphicSerializer`
 * under a renamed name (TaskDispatcher kind 11); `baseClass` is its own member.
 */

typealias PolySerializer = kotlinx.serialization.PolymorphicSerializer<*>
