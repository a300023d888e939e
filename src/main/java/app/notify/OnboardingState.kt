/*
 * Registers a push token for the signed-in user. It loads the cached read result from the session
 * store, stops unless that is an AvailableSession, and otherwise passes a RegisterPushTokenJob
 * with the token and active channels to the repository.
 */
package app.notify

import app.dashboard.UserSession
import app.preferences.AvailableSession
import app.preferences.ReadReceipt
import app.preferences.SecureSessionManager
import app.sync.RegisterPushTokenJob
import app.sync.WorldRepository
import com.ixrerio.world.data.push.SentinelService
import kotlinx.coroutines.CoroutineScope

internal class OnboardingState(private val service: SentinelService, private val key: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: WorldRepository = service.repository
        val providers: SecureSessionManager = repository.sessionStore
        val s = providers.store
        // Loading under the store's own lock keeps it from interleaving with other code
        // synchronized on the same store.
        val cached: ReadReceipt = synchronized(s) {
            s.load(false)
        }
        val session: UserSession? = (cached as? AvailableSession)?.session
        if (session == null) return
        // Failures while registering the token are swallowed.
        runCatching {
            val token = key
            val channels = NotificationChannels.channelIds
            val active = NotificationChannels.activeChannels(service.applicationContext)
            repository.runInScope(RegisterPushTokenJob(repository, session, token, active))
        }
    }
}
