@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalMap

// Members of the composer under the names ActionCardContent calls them.

/** `skipping()`: whether the composer may skip this group. */
internal fun ComposerImpl.skipping(): Boolean = skipping

/** `skipGroup()`: `skipToGroupEnd()`. */
internal fun ComposerImpl.skipGroup() = skipToGroupEnd()

/** `keyHash`: the compound key hash of the current group. */
internal val ComposerImpl.keyHash: Int get() = compoundKeyHash

/** `currentLocals()`: the composition locals in scope. */
internal fun ComposerImpl.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** `end(isNode)`: `endNode()` for a node, else `endReplaceGroup()`. */
internal fun ComposerImpl.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
