package app.preferences

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(context)

    private fun settings() = runBlocking { preferences.settings.first() }

    // The store is one per process, so each test starts from an empty one.
    @Before
    fun clear() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @Test
    fun defaultsUntilAnythingIsStored() {
        val defaults = IxrerioPreferences(
            AppearanceMode.System, false, true, 8, AppPreferences.SENTINEL_CHANNELS, null, NotificationAsk.Never, emptyMap(), null, false,
        )
        assertEquals(defaults, settings())
    }

    @Test
    fun writesRoundTripThroughTheStore() = runBlocking {
        context.dataStore.edit(NotificationAskWrite(NotificationAsk.Declined))
        context.dataStore.edit(SelectionWrite(emptySet()))
        preferences.muteChannel("sentinel_watch", until = 500, now = 100)
        // A mute that has ended by now is dropped as the list is rewritten.
        preferences.muteChannel("sentinel_market", until = 900, now = 600)
        val stored = settings()
        assertEquals(NotificationAsk.Declined, stored.notificationAsk)
        assertEquals(emptySet<String>(), stored.pushChannels)
        assertEquals(mapOf("sentinel_market" to 900L), stored.channelMutes)
        // Any stored key counts as the welcome having been seen.
        assertEquals(true, stored.welcomeSeen)

        context.dataStore.edit { it[AppPreferences.appearanceKey] = "Neon" }
        assertEquals(AppearanceMode.Daylight, settings().appearance)
        context.dataStore.edit { it[AppPreferences.appearanceKey] = "Sunset"; it[AppPreferences.welcomeSeenKey] = false }
        assertEquals(AppearanceMode.Sunset to false, settings().let { it.appearance to it.welcomeSeen })
    }
}
