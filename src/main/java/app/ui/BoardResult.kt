/*
 * Builds small callbacks over Compose state: one sets a flag, one flips it, and one keeps
 * back-stack entries whose navigator name is "composable".
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry

internal fun setTrue(flag: MutableState<Boolean>): () -> Unit = {
    flag.value = true
}

internal fun composableEntries(entries: MutableState<List<NavBackStackEntry>>): () -> List<NavBackStackEntry> = {
    entries.value.filter { it.destination.navigatorName == "composable" }
}

internal fun toggle(flag: MutableState<Boolean>): () -> Unit = {
    flag.value = !flag.value
}
