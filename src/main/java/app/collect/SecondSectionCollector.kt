package app.collect

import androidx.compose.runtime.MutableState

class SecondSectionCollector(private val store: InteractionSource, private val sink: MutableState<Any?>) {
    /**
     * Identical to FirstSectionCollector except the FilterSet gets 1 instead of 0.
     */
    suspend fun collect() =
        store.interactions.collect(FilterSet(ArrayList(), sink, 1))
}
