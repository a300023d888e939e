/*
 * Wraps a call to updateAll with a fixed dao and entity list as a no-argument suspend block that
 * runs the update when invoked.
 */
package app.store

/** Suspend block that runs [updateAll] for [dao] with [entities]. */
public class UpdateAllContinuation(
    @JvmField public val dao: EntityDaoImpl,
    @JvmField public val entities: List<*>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        updateAll(dao, entities)
    }
}
