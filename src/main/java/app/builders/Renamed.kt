@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.builders

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.builders,
 * each pointing at the real class or member.
 */

/** `SetBuilder` (written without type arguments); `SetBuilder.EMPTY` is the shared empty builder. */
typealias SetBuilder = kotlin.collections.builders.SetBuilder<Any?>
