package app.main

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores [channels] as the notification channels that are on, in their order. */
class SaveChannelsCoroutine(
    private val viewModel: AppViewModel,
    private val channels: Set<String>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SaveSelectionCoroutine(viewModel, LinkedHashSet(channels)).run()
    }
}
