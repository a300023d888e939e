/*
 * Runs one of several unrelated actions selected by kind. Each branch casts first, second and the
 * call's input to the types it expects. Branches write rows through a connection, watch the
 * animator duration scale setting, navigate after sign-in, or move a navigation lifecycle observer
 * between owners. The return value depends on kind: either Unit or an object for the caller to
 * keep.
 */
package app.store

import android.content.ContentResolver
import android.database.SQLException
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import app.boot.ConstantCallback
import app.dashboard.UserSession
import app.main.PulseRoute
import app.main.ReadingViewModel
import app.ui.AnimatorScaleObserver
import app.ui.DisposableHandler

class ActionDispatcher(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Each item is tried on its own. A SQLException sends only that item to the fallback,
            // and the loop continues, so one conflicting row does not stop the rest. A null list
            // writes nothing.
            0 -> {
                val connection = input as m3.a_2
                val adapter = (first as UpsertingDao).upsertAdapter
                val items = second as List<*>?
                if (items != null) {
                    for (item in items) {
                        try {
                            (adapter.K as c3.d_2).o0(connection, item)
                        } catch (e: SQLException) {
                            // Insert failed: fall back to updating the existing row.
                            D3.l_2.g(e)
                            (adapter.L as c3.c_2).x(connection, item)
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Every argument is cast to String and bound in order. Positions start at 1
                // because SQL parameters are numbered from one, so three args fill ?1 to ?3.
                val args = second as ArrayList<*>
                val connection = input as m3.a_2
                val statement = connection.l0(first as String)
                try {
                    val iterator = args.iterator()
                    var index = 1
                    while (iterator.hasNext()) {
                        statement.P(index, iterator.next() as String)
                        index++
                    }
                    statement.e0()
                } finally {
                    statement.close()
                }
                Unit
            }
            2 -> {
                val connection = input as m3.a_2
                (first as InsertingDao).insertAdapter.w(connection, second as RecordEntity)
                Unit
            }
            3 -> {
                // A main-looper Handler makes the observer's change callbacks run on the main
                // thread. Passing false means changes under descendant URIs are not reported.
                val handler = Handler(Looper.getMainLooper())
                val state = second as v0.Y_2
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
                (first as ReadingViewModel).onSignedIn(signedIn)
                val navController = second as V2.z_2
                val controller = navController.b
                // Open the pulse screen unless the auth entry could be popped.
                if (!controller.r("auth", true, false) || !controller.b()) {
                    val destination = PulseRoute
                    V2.z_2.b(navController, "pulse")
                }
                Unit
            }
            5 -> DisposableHandler(4, first as v0.T0_2, second as W2.i)
            6 -> {
                val navController = first as V2.z_2
                val owner = second as LifecycleOwner
                val controller = navController.b
                // Move the lifecycle observer from the previous owner to the new one.
                if (owner != controller.n) {
                    val previous = controller.n
                    val observer = controller.r
                    // A null previous owner, as on first attachment, just skips the removal.
                    if (previous != null) {
                        previous.lifecycle?.removeObserver(observer)
                    }
                    controller.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                ConstantCallback(1)
            }
            else -> {
                (first as i6.d_2).M.removeCallbacks(second as B3.f_2)
                Unit
            }
        }
    }
}
