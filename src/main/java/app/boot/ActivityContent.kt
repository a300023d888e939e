@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.boot

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.State
import androidx.navigation.compose.rememberNavController
import app.ui.compose
import v0.*
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import app.main.Locals
import app.main.LockScreen
import app.ui.Dimens
import com.ixrerio.world.MainActivity
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import v0.Y_2

/**
 * Two-argument callable whose body is picked by variant: 0 builds the activity content, any other
 * value lays out a labelled column. What first, second and third must hold depends on variant, and
 * a wrong type throws ClassCastException.
 */
class ActivityContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = v0.k_2.a
        when (variant) {
            0 -> {
                val composer = p1 as v0.l_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val skipping = composer as v0.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                // Navigation controller setup: no extra navigators, state kept across recreation.
                val navigators = arrayOf<V2.L_2>()
                val impl = composer as v0.o_2
                val context = impl.l(LocalContext) as Context
                // navigators is empty, so inputs is empty and the loop below adds nothing.
                val inputs = Arrays.copyOf(navigators, navigators.size)
                // Rebuilt only when the context changed or nothing is stored yet, so an init
                // holding an older context is never reused.
                val navController = composeResult(impl) { rememberNavController() }
                for (navigator in navigators) {
                    navController.navigatorProvider.addNavigator(navigator)
                }
                // second and third must hold Boolean values.
                val locked = (second as Y_2).value as Boolean
                val activity = first as MainActivity
                // While locked only the lock screen is shown, and no navigation, cover, launch or
                // deep-link handling runs.
                if (locked) {
                    impl.V(1994974906)
                    val viewModel = activity.viewModel
                    impl.V(-1182564508)
                    // Both actions wrap the same viewModel with index 0 and 1 and are each rebuilt
                    // only when that viewModel changes.
                    val viewModelChanged = impl.j(viewModel)
                    var primaryAction = impl.I()
                    if (viewModelChanged || primaryAction === empty) {
                        primaryAction = ViewModelAction(viewModel, 0)
                        impl.g0(primaryAction)
                    }
                    impl.q(false)
                    val secondViewModel = activity.viewModel
                    impl.V(-1182562399)
                    val secondViewModelChanged = impl.j(secondViewModel)
                    var secondaryAction = impl.I()
                    if (secondViewModelChanged || secondaryAction === empty) {
                        secondaryAction = ViewModelAction(secondViewModel, 1)
                        impl.g0(secondaryAction)
                    }
                    impl.q(false)
                    compose(impl) { LockScreen.show(primaryAction as () -> Unit, secondaryAction as () -> Unit, null) }
                    impl.q(false)
                } else {
                    impl.V(1995469852)
                    val coveredState = v0.v_2.l(activity.viewModel.timePromptVisible, impl)
                    // Content counts as hidden when third's value is true or the covered state is
                    // true.
                    val hidden = (third as Y_2).value as Boolean || stateValue(coveredState)
                    v0.v_2.a(
                        Locals.contentHidden.a(hidden),
                        D0.h_2.e(-1711155918, NavigationContent(hidden, activity, navController, coveredState, third), impl),
                        impl,
                        56
                    )
                    val covered = stateValue(coveredState)
                    impl.V(-1182472827)
                    // The effect is rebuilt when coveredState, navController or activity changes,
                    // and it is started again whenever covered changes.
                    val coverChanged = impl.h(coveredState) or impl.j(navController) or impl.j(activity)
                    var coverEffect = impl.I()
                    if (coverChanged || coverEffect === empty) {
                        coverEffect = HiddenStateEffect(navController, activity, coveredState)
                        impl.g0(coverEffect)
                    }
                    impl.q(false)
                    v0.v_2.f(coverEffect as suspend CoroutineScope.() -> Unit, covered, impl)
                    val request = activity.pendingIntentState.value
                    impl.V(-1182456675)
                    if (request != null) {
                        impl.V(1106881912)
                        // Keyed on hidden as well as request, so the launch effect runs again when
                        // hidden flips, not only on a new request.
                        val requestChanged = impl.i(hidden) or impl.j(navController) or impl.h(request) or impl.j(activity)
                        var requestEffect = impl.I()
                        if (requestChanged || requestEffect === empty) {
                            // No graph is set while the welcome shows: the target opens once the graph's first entry is there.
                            val reset = StateResetLambda(hidden, navController, request, activity, null) as suspend CoroutineScope.() -> Unit
                            val opened: suspend CoroutineScope.() -> Unit = { navController.currentBackStackEntryFlow.first(); reset() }
                            requestEffect = opened
                            impl.g0(requestEffect)
                        }
                        impl.q(false)
                        v0.v_2.g(request, hidden, requestEffect as suspend CoroutineScope.() -> Unit, impl)
                    }
                    impl.q(false)
                    // A null uri starts no deep-link effect; like the launch request, it runs
                    // again when hidden changes.
                    val uri = activity.sharedDataUri.value
                    if (uri != null) {
                        impl.V(1106895845)
                        val uriChanged = impl.i(hidden) or impl.j(activity) or impl.j(navController) or impl.j(uri)
                        var uriEffect = impl.I()
                        if (uriChanged || uriEffect === empty) {
                            uriEffect = UriImportLambda(hidden, activity, navController, uri, null)
                            impl.g0(uriEffect)
                        }
                        impl.q(false)
                        v0.v_2.g(uri, hidden, uriEffect as suspend CoroutineScope.() -> Unit, impl)
                    }
                    impl.q(false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as v0.l_2
                // Here first must cast to H0.r_2, second must be a String and third must be a
                // three-argument function.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as v0.o_2
                    if (skipping.y()) {
                        skipping.O()
                        return Unit
                    }
                }
                val impl = composer as v0.o_2
                impl.V(1835346289)
                val label = second as String
                val labelChanged = impl.h(label)
                var semantics = impl.I()
                // The semantics lambda is rebuilt only when the label text changes.
                if (labelChanged || semantics === empty) {
                    semantics = { receiver: Any? -> o1.u_2.e(receiver as o1.k_2, label) }
                    impl.g0(semantics)
                }
                impl.q(false)
                val modifier = o1.m_2.a(first as H0.r_2, semantics as (Any?) -> Unit)
                // Column layout: items spaced apart and centred horizontally.
                val measurePolicy = c0.v_2.a(c0.j_2.g(Dimens.itemSpacing), H0.d_2.W, impl, 6)
                val keyHash = impl.P
                val locals = impl.n()
                val materialized = D3.f_2.U(modifier, impl)
                val factory = g1.k_2.b
                impl.Z()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.j0()
                }
                v0.v_2.x(g1.k_2.f, measurePolicy, impl)
                v0.v_2.x(g1.k_2.e, locals, impl)
                val setKeyHash = g1.k_2.g
                // keyHash is passed on when O is true or when the value returned by I() differs
                // from it.
                if (impl.O || impl.I() != keyHash) {
                    B.e_2.x(keyHash, impl, keyHash, setKeyHash)
                }
                v0.v_2.x(g1.k_2.d, materialized, impl)
                (third as (Any?, Any?, Any?) -> Any?)(ColumnScopeInstance, impl, 6)
                impl.q(true)
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun stateValue(state: State<*>): Boolean {
            return state.value as Boolean
        }
    }
}
