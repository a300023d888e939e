package app.viewmodel

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.viewmodel,
 * each pointing at the real class or member.
 */

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.composeResult

object ViewModelOwnerLocal {
    /** `LocalViewModelStoreOwner`, and its current value. */
    @JvmField val LOCAL = LocalViewModelStoreOwner

    @JvmStatic fun current(composer: Composer): ViewModelStoreOwner =
        composeResult(composer) { checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" } }
}
