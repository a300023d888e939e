/*
 * Returns the activity's view-model factory for variant 0, its store for variant 1, or its
 * creation extras for any other variant.
 */
package app.boot

import com.ixrerio.world.MainActivity

class ActivityStoreProvider(val activity: MainActivity, val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
