package app.sync

import app.fetch.FetchCoordinator
import app.dashboard.UserSession

/** Runs the coordinator request for one session. */
internal class AccountLoader(
  private val repository: IxrerioRepository,
  private val account: UserSession,
) {
  /** Passes the authorization derived from [account] to the coordinator. */
  suspend operator fun invoke(): FetchCoordinator.Result =
    repository.coordinator
                  .fetch(repository.authorization(account))
}
