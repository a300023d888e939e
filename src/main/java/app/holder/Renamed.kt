@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.holder

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.holder,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.internal.WeakReference
import app.ui.compose
import app.uikit.UiSupport

/** `HolderViewModel`: navigation-compose's `BackStackEntryIdViewModel`; `key` is its `id`, `holderRef` its holder reference. */
typealias HolderViewModel = BackStackEntryIdViewModel
val BackStackEntryIdViewModel.key: String get() = id
var BackStackEntryIdViewModel.holderRef: WeakReference<SaveableStateHolder>
    get() = saveableStateHolderRef
    set(value) {
        saveableStateHolderRef = value
    }

/** `holder.provide(key, content, composer, changed)`: `holder.SaveableStateProvider(key, content)`. */
fun SaveableStateHolder.provide(key: Any, content: Any, composer: Composer, changed: Int) = compose(composer) {
    SaveableStateProvider(key, content as @Composable () -> Unit)
}

/** `ProviderRestart(changed, n, holder, content)`: UiSupport.saveableStateProvider's restart block. */
class ProviderRestart(private val changed: Int, @Suppress("UNUSED_PARAMETER") id: Int, private val holder: SaveableStateHolder, private val content: Any) :
    (Composer, Int) -> Unit {
    override fun invoke(c: Composer, f: Int) =
        UiSupport.saveableStateProvider(holder, content as ComposableLambda, c, updateChangedFlags(changed or 1))
}
