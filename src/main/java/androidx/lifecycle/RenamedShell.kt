@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

/*
 * Compatibility layer (shell's entries): the names the navigation and boot files of the first commit use for
 * members of this package under a renamed (R8-style) name, each pointing at the real member of lifecycle 2.10.0.
 */


/** `androidx.lifecycle.d0_2`: the saved-state view-model factory. */
typealias d0_2 = SavedStateViewModelFactory

/** `androidx.lifecycle.m0_2`: a view-model store owner. */
typealias m0_2 = ViewModelStoreOwner

