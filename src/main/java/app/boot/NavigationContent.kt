package app.boot

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.main.AppScaffold
import app.ui.compose
import com.ixrerio.world.MainActivity

/**
 * The app content under the navigation controller. It is reachable only while it is not hidden
 * by a cover or a covered state.
 */
class NavigationContent(
    val hidden: Boolean,
    val activity: MainActivity,
    val navController: NavHostController,
    val coveredState: State<Boolean>,
    val coverState: Any?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        compose(composer) { AppScaffold.ShowAppContent(activity.viewModel, navController, !hidden) }
    }
}
