package app.sync

/**
 * A sync step that failed, with its status code and whether the failure is
 * transient.
 */
data class SyncFailure(
  val step: String,
  val statusCode: Int,
  val isTransient: Boolean,
) : SyncResult
