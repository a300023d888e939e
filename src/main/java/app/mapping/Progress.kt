/*
 * Runs an action's composable content against a RootNode tree. A Recomposer built on the caller's
 * parent context recomposes the content, and each Idle state renders the tree. Once the first
 * render is done, events are received until that call returns. The finally block then disposes the
 * composition, stops the session context and cancels the helper jobs and the recomposer.
 */
package app.mapping

import android.content.Context
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import app.session.ContextAction
import app.session.NodeApplier
import app.session.RootNode
import app.session.SessionContext
import app.session.TimeoutOptions
import app.session.TimeoutScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun TimeoutScope.launchInit(
    context: Context,
    action: ContextAction,
    options: TimeoutOptions,
    b: () -> Job,
) {
    val d = SessionContext(this)
    val init = launch { awaitCancellation() }
    val root = RootNode(50)
    val st = MutableStateFlow(false)
    val errHandler = app.session.ErrorHandler(this, action, context)
    val job = b()
    val s = parentScope
    val acc = s.coroutineContext[Job]
    // If the parent scope's job completes, the job from b is cancelled, and with it the recomposer
    // running under it.
    acc?.invokeOnCompletion { job.cancel() }
    val recomposer = Recomposer(s.coroutineContext + job + errHandler)
    val composition = Composition(NodeApplier(root), recomposer)
    var collector: Job? = null
    try {
        launch(d) {
            composition.setContent { action.Content(context) }
            recomposer.runRecomposeAndApplyChanges()
        }
        collector = launch {
            recomposer.currentState.collect { state ->
                if (state == Recomposer.State.Idle) {
                    // This renders on every return to Idle, not only the first; later renders
                    // reuse the same root.
                    action.render(context, root, options)
                    st.value = true
                }
            }
        }
        // wait until the first tree has been rendered
        st.first { it }
        action.receiveEvents(context) { options.onEvent(this@launchInit, d) }
    } finally {
        composition.dispose()
        d.stop()
        init.cancel()
        collector?.cancel()
        recomposer.cancel()
    }
}
