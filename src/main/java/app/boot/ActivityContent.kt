/*
 * Composes two bodies chosen by variant. Variant 0 is the activity's root screen: it creates a
 * navigation controller and shows LockScreen while the lock state in second is true. Otherwise it
 * provides a hidden flag to Locals.contentHidden around NavigationContent and starts effects for
 * the cover state, a pending intent request and a shared data URI, all taken from the MainActivity
 * in first. Any other variant emits one column layout node with a single content description and
 * runs the content function in third inside it. ThemedContent creates the variant 0 instance from
 * the activity and the lock and cover states that ScreenContent collects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.boot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import app.ui.compose
import app.ui.composeResult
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

/**
 * For variant 0, first is the MainActivity, second the MutableState whose Boolean means locked and
 * third the MutableState whose Boolean hides content; rememberComposableLambda calls invoke with a
 * composer and change flags.
 */
class ActivityContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Only the low two bits of the flags matter: with flags 6, 6 and 3 is 2, so the
                // body is skipped if the composer reports skipping; with flags 0 or 3 it always
                // runs.
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                // Navigation controller setup: no extra navigators, state kept across recreation.
                val navigators = arrayOf<Navigator<*>>()
                val impl = composer as ComposerImpl
                val context = impl.consume(LocalContext) as Context
                val inputs = Arrays.copyOf(navigators, navigators.size)
                val navController = composeResult(impl) { rememberNavController() }
                for (navigator in navigators) {
                    navController.navigatorProvider.addNavigator(navigator)
                }
                // The lock flag is read during composition, so a change of second recomposes this
                // body and switches between the two groups below.
                val locked = (second as MutableState<*>).value as Boolean
                val activity = first as MainActivity
                if (locked) {
                    // Each branch has its own replace group key, so switching between locked and
                    // unlocked drops the other branch's remembered slots instead of reusing them.
                    impl.startReplaceGroup(1994974906)
                    val viewModel = activity.viewModel
                    impl.startReplaceGroup(-1182564508)
                    val viewModelChanged = impl.changedInstance(viewModel)
                    var primaryAction = impl.rememberedValue()
                    // Built on the first pass, when rememberedValue returns Composer.Empty, and
                    // rebuilt only when the view model instance changes, so LockScreen keeps the
                    // same action object across recompositions.
                    if (viewModelChanged || primaryAction === empty) {
                        primaryAction = ViewModelAction(viewModel, 0)
                        impl.updateRememberedValue(primaryAction)
                    }
                    impl.endReplaceGroup()
                    val secondViewModel = activity.viewModel
                    impl.startReplaceGroup(-1182562399)
                    val secondViewModelChanged = impl.changedInstance(secondViewModel)
                    var secondaryAction = impl.rememberedValue()
                    if (secondViewModelChanged || secondaryAction === empty) {
                        // Same pattern with action index 1, kept in its own group so the two
                        // actions occupy separate slots.
                        secondaryAction = ViewModelAction(secondViewModel, 1)
                        impl.updateRememberedValue(secondaryAction)
                    }
                    impl.endReplaceGroup()
                    compose(impl) { LockScreen.show(primaryAction as () -> Unit, secondaryAction as () -> Unit, null) }
                    impl.endReplaceGroup()
                } else {
                    impl.startReplaceGroup(1995469852)
                    val coveredState = composeResult(impl) { activity.viewModel.timePromptVisible.collectAsState() }
                    // Content counts as hidden when third holds true or the collected
                    // timePromptVisible value is true; for example, third false and
                    // timePromptVisible true give hidden true.
                    val hidden = (third as MutableState<*>).value as Boolean || stateValue(coveredState)
                    compose(impl) {
                        // Descendants read hidden through Locals.contentHidden, while
                        // NavigationContent also receives the cover state object and third itself,
                        // not just the derived flag.
                        CompositionLocalProvider(
                            Locals.contentHidden provides hidden,
                            content = rememberComposableLambda(-1711155918, true, NavigationContent(hidden, activity, navController, coveredState, third)) as @Composable () -> Unit,
                        )
                    }
                    // covered is the LaunchedEffect key below, so the cover effect is cancelled
                    // and restarted each time timePromptVisible changes.
                    val covered = stateValue(coveredState)
                    impl.startReplaceGroup(-1182472827)
                    // The non-short-circuit or makes every changed call run, and each call
                    // compares and stores its own slot, so the slot order stays the same on every
                    // pass.
                    val coverChanged = impl.changed(coveredState) or impl.changedInstance(navController) or impl.changedInstance(activity)
                    var coverEffect = impl.rememberedValue()
                    if (coverChanged || coverEffect === empty) {
                        coverEffect = HiddenStateEffect(navController, activity, coveredState)
                        impl.updateRememberedValue(coverEffect)
                    }
                    impl.endReplaceGroup()
                    compose(impl) { LaunchedEffect(covered, coverEffect as suspend CoroutineScope.() -> Unit) }
                    // Reading pendingIntentState here recomposes on a new request; when it is null
                    // no request effect is composed, and an earlier one leaves the composition and
                    // is cancelled.
                    val request = activity.pendingIntentState.value
                    impl.startReplaceGroup(-1182456675)
                    if (request != null) {
                        impl.startReplaceGroup(1106881912)
                        // The effect is rebuilt when hidden, the controller, the request or the
                        // activity changes, and it is relaunched when request or hidden changes.
                        val requestChanged = impl.changed(hidden) or impl.changedInstance(navController) or impl.changed(request) or impl.changedInstance(activity)
                        var requestEffect = impl.rememberedValue()
                        if (requestChanged || requestEffect === empty) {
                            // No graph is set while the welcome shows: the target opens once the graph's first entry is there.
                            val reset = StateResetLambda(hidden, navController, request, activity, null) as suspend CoroutineScope.() -> Unit
                            // first() suspends until the back stack flow emits, then the reset
                            // block runs in the same coroutine.
                            val opened: suspend CoroutineScope.() -> Unit = { navController.currentBackStackEntryFlow.first(); reset() }
                            requestEffect = opened
                            impl.updateRememberedValue(requestEffect)
                        }
                        impl.endReplaceGroup()
                        compose(impl) { LaunchedEffect(request, hidden, requestEffect as suspend CoroutineScope.() -> Unit) }
                    }
                    impl.endReplaceGroup()
                    val uri = activity.sharedDataUri.value
                    if (uri != null) {
                        impl.startReplaceGroup(1106895845)
                        // The URI import is keyed on uri and hidden, so a change of hidden
                        // restarts UriImportLambda with the same URI.
                        val uriChanged = impl.changed(hidden) or impl.changedInstance(activity) or impl.changedInstance(navController) or impl.changedInstance(uri)
                        var uriEffect = impl.rememberedValue()
                        if (uriChanged || uriEffect === empty) {
                            uriEffect = UriImportLambda(hidden, activity, navController, uri, null)
                            impl.updateRememberedValue(uriEffect)
                        }
                        impl.endReplaceGroup()
                        compose(impl) { LaunchedEffect(uri, hidden, uriEffect as suspend CoroutineScope.() -> Unit) }
                    }
                    // Closes the unlocked branch group; the request and URI groups are already
                    // closed by this point.
                    impl.endReplaceGroup()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                // Here first must cast to Modifier, second must be a String and third must be a
                // three-argument function.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipping = composer as ComposerImpl
                    if (skipping.skipping) {
                        skipping.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(1835346289)
                val label = second as String
                val labelChanged = impl.changed(label)
                var semantics = impl.rememberedValue()
                // The semantics lambda is remembered per label, and clearAndSetSemantics replaces
                // all semantics inside the column with that one content description.
                if (labelChanged || semantics === empty) {
                    semantics = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).contentDescription = label }
                    impl.updateRememberedValue(semantics)
                }
                impl.endReplaceGroup()
                val modifier = (first as Modifier).clearAndSetSemantics(semantics as (Any?) -> Unit)
                // Column layout: items spaced apart and centred horizontally.
                val measurePolicy = composeResult(impl) { columnMeasurePolicy(Arrangement.spacedBy(Dimens.itemSpacing), Alignment.Start) }
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                // materialize resolves composed modifier elements against this composer before the
                // modifier is written to the node.
                val materialized = impl.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // A fresh node is created only while inserting; otherwise the existing node is
                // reused, and endNode below closes it after the content has run.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // Updater.set writes each property to the node only when inserting or when the
                // value differs from the one stored.
                Updater<ComposeUiNode>(impl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // keyHash is passed on when inserting is true or when the value returned by rememberedValue() differs
                // from it.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash)
                    impl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                (third as (Any?, Any?, Any?) -> Any?)(ColumnScopeInstance, impl, 6)
                // The content ran with ColumnScopeInstance and flags 6 before endNode, so the
                // nodes it emits become children of this column.
                impl.endNode()
                return Unit
            }
        }
    }

    companion object {
        /**
         * Reading value inside composition subscribes the caller to the state; a null or
         * non-Boolean value makes the cast throw.
         */
        @JvmStatic
        fun stateValue(state: State<*>): Boolean {
            return state.value as Boolean
        }
    }
}
