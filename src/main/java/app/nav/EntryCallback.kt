package app.nav

import app.collections.StateStack
import app.navigation.ListItem
import kotlin.jvm.internal.Ref

/** Sets both flags and passes each entry on to the controller. */
class EntryCallback(
    val changedFlag: Ref.BooleanRef,
    val visitedFlag: Ref.BooleanRef,
    val navigator: BackStackController,
    val restoreState: Boolean,
    val onEntry: StateStack,
) : (ListItem) -> Unit {
    /**
     * Both flags are set before popEntry, so they stay true even if that call throws.
     */
    override fun invoke(entry: ListItem) {
        changedFlag.element = true
        visitedFlag.element = true
        navigator.popEntry(entry, restoreState, onEntry)
    }
}
