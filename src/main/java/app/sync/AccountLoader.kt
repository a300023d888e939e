package app.sync

import app.dashboard.UserSession

/** Runs the coordinator request for one session. */
internal class AccountLoader(
  private val repository: WorldRepository,
  private val account: UserSession,
) {
  /** Passes the authorization derived from [account] to the coordinator. */
  suspend operator fun invoke(): SyncResult =
    repository.prismRepo
                  .syncWatchlist(repository.bearerHeader(account))
}
