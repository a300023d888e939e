/*
 * Returns the repository's cached workspace snapshot, or null when none is available.
 */
package app.sync

internal suspend fun LoadCurrentCall(repository: WorldRepository): WorkspaceSnapshot? = repository.loadCachedSnapshot()
