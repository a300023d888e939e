package app.collect

import androidx.compose.runtime.MutableState

class FirstSectionCollector(private val store: InteractionSource, private val sink: MutableState<Any?>) {
    /**
     * Builds a new FilterSet per call with an empty list and 0; SecondSectionCollector passes 1.
     */
    suspend fun collect() =
        store.interactions.collect(FilterSet(ArrayList(), sink, 0))
}
