package app.boot

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.ixrerio.world.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs each time the covered state of the content flips. While the content is covered, any text
 * field loses focus, so the soft keyboard is not left open over the cover.
 */
class HiddenStateEffect(
    val navController: NavHostController,
    val activity: MainActivity,
    val coveredState: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (coveredState.value) {
            activity.currentFocus?.clearFocus()
        }
    }
}
