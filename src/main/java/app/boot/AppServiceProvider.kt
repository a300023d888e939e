/*
 * Builds every dependency of the singleton component on demand, choosing the construction by
 * bindingId in one when expression. Each binding fetches its own inputs back through
 * appComponent's providers and casts the untyped results, so the Json, OkHttpClient, Retrofit,
 * database and dispatcher are obtained from those providers rather than built inline. Worker
 * factory bindings receive this provider itself, so they can reach appComponent later when a
 * worker is requested. An id outside 0 to 21 throws AssertionError carrying the id.
 */
package app.boot

import androidx.room.Room
import app.auth.GoogleAuthModule
import app.clipboard.ClipboardSource
import app.http.ClientInterceptor
import app.network.ApiInterceptor
import app.network.CallInterceptor
import app.notify.SentinelNotifier
import app.preferences.AppPreferences
import app.preferences.SecureSessionManager
import app.rewind.RewindStore
import app.shortcuts.ShortcutStore
import app.store.BoardMigrations
import app.sync.IxrerioRepository
import app.sync.WorldRepository
import com.ixrerio.world.data.local.IxrerioDb
import com.ixrerio.world.data.remote.IxrerioApi
import com.ixrerio.world.widget.PulseWidgetSurface
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.Optional
import java.util.concurrent.TimeUnit

/**
 * Switching provider of the singleton component: builds the binding selected by [bindingId].
 */
@OptIn(ExperimentalSerializationApi::class)
class AppServiceProvider(
    @JvmField val appComponent: SingletonComponentImpl,
    val bindingId: Int,
) : Provider<Any> {

    /**
     * Every get() call re-runs the selected branch, and each cast throws ClassCastException if a
     * component provider yields another type.
     */
    override fun get(): Any = when (bindingId) {
        0 -> SyncWorkerFactory(
            component = this,
            workerKind = 0,
        )
        // The five DAOs come from five separate cacheStore.get() calls, and
        // checkNotNullFromProvides throws if a DAO accessor returns null; the arguments are
        // positional, so their order must follow the WorldRepository constructor.
        1 -> WorldRepository(
            appComponent.ixrerioApi.get() as IxrerioApi,
            appComponent.eventsDb.get() as SecureSessionManager,
            Preconditions.checkNotNullFromProvides((appComponent.cacheStore.get() as IxrerioDb).apiKeyDao()),
            Preconditions.checkNotNullFromProvides((appComponent.cacheStore.get() as IxrerioDb).alertDao()),
            Preconditions.checkNotNullFromProvides((appComponent.cacheStore.get() as IxrerioDb).roomDao()),
            Preconditions.checkNotNullFromProvides((appComponent.cacheStore.get() as IxrerioDb).portfolioDao()),
            Preconditions.checkNotNullFromProvides((appComponent.cacheStore.get() as IxrerioDb).sessionDao()),
            appComponent.clockProvider.get() as Json,
            appComponent.ioDispatcher.get() as CoroutineDispatcher,
            appComponent.snapshotStore.get() as RewindStore,
        )
        // The API implementation is generated from the Retrofit instance that clientFactory
        // supplies.
        2 -> (appComponent.clientFactory.get() as Retrofit).create(IxrerioApi::class.java)
        // The base URL is read from the "ixrerio.baseUrl" system property and falls back to a
        // fixed default when it is unset; responses are decoded with the shared Json under the
        // application/json media type.
        3 -> Retrofit.Builder()
            .baseUrl(System.getProperty("ixrerio.baseUrl") ?: "https://meridian.example")
            .client(appComponent.settingsStore.get() as OkHttpClient)
            .addConverterFactory(
                (appComponent.clockProvider.get() as Json).asConverterFactory("application/json".toMediaType()),
            )
            .build()
        4 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(
                appComponent.applicationContextModule,
            )
            // The HTTP cache lives in cacheDir/http with a 10 * 1024 * 1024 = 10,485,760 byte
            // limit. Connect and read are capped at 15 s and 30 s, and callTimeout caps the whole
            // call at 45 s. The interceptors run in the order they are added.
            OkHttpClient.Builder()
                .cache(Cache(context.cacheDir.resolve("http"), 10L * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .callTimeout(45, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(ClientInterceptor(1))
                .addInterceptor(ApiInterceptor())
                .addInterceptor(CallInterceptor())
                .build()
        }
        // Decoding tolerates unknown keys and lenient syntax. With explicitNulls off, null
        // properties are left out when encoding and missing nullable ones decode as null.
        // coerceInputValues replaces invalid values, such as null for a non-null property, with
        // the property default.
        5 -> Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
        }
        6 -> SecureSessionManager(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
            json = appComponent.clockProvider.get() as Json,
        )
        // Only the 1→2 and 2→3 migrations are registered, so Room throws when it meets any other
        // upgrade path for "ixrerio.db".
        7 -> Room.databaseBuilder(
            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
            IxrerioDb::class.java,
            "ixrerio.db",
        )
            .addMigrations(BoardMigrations.MIGRATION_1_2, BoardMigrations.MIGRATION_2_3)
            .build()
        8 -> Preconditions.checkNotNullFromProvides(Dispatchers.IO)
        9 -> RewindStore(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
            json = appComponent.clockProvider.get() as Json,
        )
        // Bindings 10, 13, 15 and 17 build the same factory type, differing only in the second
        // argument, and each one receives this provider.
        10 -> WorkerFactoryImpl(this, 0)
        11 -> AppPreferences(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
        )
        // The notifier and the widget surface in binding 14 both read the AppPreferences that the
        // preferences provider supplies.
        12 -> SentinelNotifier(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
            preferences = appComponent.preferences.get() as AppPreferences,
        )
        13 -> WorkerFactoryImpl(this, 1)
        14 -> PulseWidgetSurface(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
            preferences = appComponent.preferences.get() as AppPreferences,
        )
        15 -> WorkerFactoryImpl(this, 2)
        16 -> SyncWorkerFactory(
            component = this,
            workerKind = 1,
        )
        17 -> WorkerFactoryImpl(this, 3)
        18 -> ClipboardSource(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
        )
        // The Retrofit instance is wrapped with Optional.of, so the sign-in module always receives
        // a present value.
        19 -> GoogleAuthModule.provideGoogleSignIn(
            retrofit = Optional.of(appComponent.clientFactory.get() as Retrofit),
            repository = appComponent.databaseProvider.get() as WorldRepository,
            json = appComponent.clockProvider.get() as Json,
            io = appComponent.ioDispatcher.get() as CoroutineDispatcher,
        )
        20 -> ShortcutStore(
            context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule),
        )
        21 -> IxrerioRepository(
            api = appComponent.ixrerioApi.get() as IxrerioApi,
            json = appComponent.clockProvider.get() as Json,
            io = appComponent.ioDispatcher.get() as CoroutineDispatcher,
        )
        else -> throw AssertionError(bindingId)
    }
}
