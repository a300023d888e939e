package app.adapters

import com.google.android.gms.tasks.OnSuccessListener

/** A task's success listener that hands the result to [block] (ResultsContent kind 2 builds kind 8). */
class ListenerAdapter(@Suppress("unused") private val kind: Int, private val block: Function1<*, *>) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (block as (Any?) -> Any?)(result)
    }
}
