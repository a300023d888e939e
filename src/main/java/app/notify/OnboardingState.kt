package app.notify

import app.dashboard.UserSnapshot
import app.preferences.AvailableSession
import app.preferences.SessionSnapshot
import app.sync.Preferences
import app.sync.RegisterPushTokenJob
import app.ui.components.AppComponents
import com.ixrerio.world.data.push.SentinelService
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a coroutine body; it only starts the token job and returns without waiting for it.
 */
internal class OnboardingState(private val service: SentinelService, private val key: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: Preferences = service.repository
        val providers: AppComponents = repository.sessionStore
        val s = providers.sessionCache
        // The load holds the cache's monitor, so it cannot run at the same time as other code that
        // locks the same cache.
        val cached: SessionSnapshot = synchronized(s) {
            s.load(false)
        }
        val session: UserSnapshot? = (cached as? AvailableSession)?.session
        // With no available session there is no user for the token, so nothing is registered.
        if (session == null) return
        // Failures while registering the token are swallowed.
        runCatching {
            val token = key
            val channels = NotificationChannels.channelIds
            val active = NotificationChannels.getActiveChannels(service.applicationContext)
            repository.runInScope(RegisterPushTokenJob(repository, session, token, active, null))
        }
    }
}
