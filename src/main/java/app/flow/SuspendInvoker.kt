package app.flow

/**
 * Wraps a store action as a suspend function with no arguments.
 */
internal class SuspendInvoker(private val block: StoreAction) : suspend () -> Any? {

    /**
     * Runs the captured store action and returns its result.
     */
    override suspend fun invoke(): Any? {
        return block()
    }
}
