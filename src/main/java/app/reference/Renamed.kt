@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.reference

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.reference,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.compose.internal.WeakReference

/** `HolderReference(holder)`: navigation-compose's weak reference to the holder. */
fun HolderReference(holder: SaveableStateHolder): WeakReference<SaveableStateHolder> = WeakReference(holder)
