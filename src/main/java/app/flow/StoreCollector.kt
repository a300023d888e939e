/*
 * Emits a store's data to a flow collector: it reads the state on the store's read dispatcher,
 * then emits, throws or stops by that state, and afterwards follows the store's cached state flow.
 */
package app.flow

import app.data.MappedFlow
import app.session.ChainedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

internal class StoreCollector(private val store: EntityScreenState) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // ReadStateBlock(store) is the withContext body; its result is cast to StoreState so the
        // when covers each of its four cases.
        val result = withContext(store.readDispatcher.context(), ReadStateBlock(store)) as StoreState
        // An uninitialized state is an internal error, a read failure rethrows its stored error,
        // and a final state ends collection without following the cache.
        when (result) {
            is ContextLauncher -> collector.emit(result.data)
            is UninitializedState -> throw IllegalStateException(
                "This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
            )
            is ReadFailureState -> throw result.error
            is FinalState -> return
        }
        // Keeps following the cached states that come after the start state.
        collector.emitAll(
            k6.p_2(
                MappedFlow(
                    2,
                    k6.u_2(
                        ChainedFlow(
                            ChainedFlow(
                                CollectorStartBlock(store),
                                store.cache.state,
                            ),
                            StatePredicate(2),
                            3,
                        ),
                        StartStateFilter(result),
                        0,
                    ),
                ),
                CollectorCompletionBlock(store),
            ),
        )
    }
}
