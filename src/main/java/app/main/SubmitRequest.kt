package app.main

import app.preferences.AppearanceMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** `DispatchFunction` kind 0's launched block: stores [request] as the appearance, then redraws the widget in it. */
class SubmitRequest(
    private val viewModel: AppViewModel,
    private val request: AppearanceMode,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RefreshWidgetAction(viewModel, request).run()
    }
}
