@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.entries

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.entries,
 * each pointing at the real class or member.
 */

import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.compose.BackStackEntryIdViewModel

/** `EntryLambdas(12)`: the back-stack-entry view model's initializer, from the extras' saved state handle. */
class EntryLambdas(@Suppress("UNUSED_PARAMETER") id: Int) : (CreationExtras) -> BackStackEntryIdViewModel {
    override fun invoke(extras: CreationExtras): BackStackEntryIdViewModel = BackStackEntryIdViewModel(extras.createSavedStateHandle())
}
