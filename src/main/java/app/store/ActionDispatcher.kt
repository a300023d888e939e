/*
 * Runs one of several unrelated actions selected by kind. Each branch casts first, second and the
 * call's input to the types it expects. Branches write rows through a connection, watch the
 * animator duration scale setting, navigate after sign-in, or move a navigation lifecycle observer
 * between owners. The return value depends on kind: either Unit or an object for the caller to
 * keep.
 */
package app.store

import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.sqlite.SQLiteConnection
import app.boot.ConstantCallback
import app.dashboard.UserSession
import app.main.PulseRoute
import app.main.AppViewModel
import app.sync.onSignedIn
import app.ui.AnimatorScaleObserver
import app.ui.DisposableHandler

class ActionDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Each item is inserted on its own; a unique-key conflict updates that row instead, so
            // one existing row does not stop the rest. A null list writes nothing.
            0 -> {
                val connection = input as SQLiteConnection
                val adapter = (first as AlertDao).upsertAdapter
                @Suppress("UNCHECKED_CAST")
                val items = second as List<BoardAssetEntity>?
                if (items != null) {
                    adapter.upsert(connection, items)
                }
                Unit
            }
            1 -> {
                // Every argument is cast to String and bound in order. Positions start at 1
                // because SQL parameters are numbered from one, so three args fill ?1 to ?3.
                val args = second as ArrayList<*>
                val connection = input as SQLiteConnection
                val statement = connection.prepare(first as String)
                try {
                    val iterator = args.iterator()
                    var index = 1
                    while (iterator.hasNext()) {
                        statement.bindText(index, iterator.next() as String)
                        index++
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val connection = input as SQLiteConnection
                (first as ApiKeyDao).snapshotAdapter.upsert(connection, second as SnapshotEntity)
                Unit
            }
            3 -> {
                // A main-looper Handler makes the observer's change callbacks run on the main
                // thread. Passing false means changes under descendant URIs are not reported.
                val handler = Handler(Looper.getMainLooper())
                @Suppress("UNCHECKED_CAST")
                val state = second as MutableState<Boolean>
                val resolver = first as ContentResolver
                val observer = AnimatorScaleObserver(resolver, state, handler)
                resolver.registerContentObserver(
                    Settings.Global.getUriFor("animator_duration_scale"),
                    false,
                    observer,
                )
                // The returned DisposableHandler holds the same resolver and observer that were
                // just registered.
                DisposableHandler(0, resolver, observer)
            }
            4 -> {
                val signedIn = input as UserSession
                (first as AppViewModel).onSignedIn(signedIn)
                val navController = second as NavHostController
                // Open the pulse screen unless the auth entry could be popped.
                if (!navController.popBackStack("auth", true, false) || navController.currentBackStackEntry == null) {
                    val destination = PulseRoute.INSTANCE
                    navController.navigate("pulse")
                }
                Unit
            }
            5 -> DisposableHandler(4, first as State<Any?>, second as ComposeNavigator)
            6 -> {
                val navController = first as NavHostController
                val owner = second as LifecycleOwner
                // Moves the lifecycle observer from the previous owner, if any, to the new one.
                navController.setLifecycleOwner(owner)
                ConstantCallback(1)
            }
            else -> {
                (first as Handler).removeCallbacks(second as Runnable)
                Unit
            }
        }
    }
}
