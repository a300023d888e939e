/*
 * Suspends while forwarding the source's interactions into a fresh FilterSet built with the sink
 * and 1.
 */
package app.collect

import v0.Y_2

class SecondSectionCollector(private val store: InteractionSource, private val sink: Y_2) {
    suspend fun collect() =
        store.interactions.collect(FilterSet(ArrayList(), sink, 1))
}
