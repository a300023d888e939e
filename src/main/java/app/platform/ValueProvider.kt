/*
 * Supplies default values and factories chosen by an integer kind, ranging from constants and
 * fresh objects to reflective method lookups. Kinds 0 and 22 throw, for use where a missing
 * provider must fail loudly.
 */
package app.platform

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.nav.SavedStateViewModel
import app.ui.Room
import app.ui.RoomTheme
import java.lang.reflect.Method

/** SQLiteDatabase's getThreadSession method, looked up once (kind 23). */
private val threadSessionMethod: Lazy<Any?> = lazy(ValueProvider(23))

/** Supplies the default value selected by kind. */
class ValueProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
0 -> error("CompositionLocal LocalLifecycleOwner not present")
    // Evaluated on every call, so each invocation returns the current time instead of a cached
    // one.
    1 -> { java.time.Instant.now() }
    2 -> null
    // Each call creates a new AndroidKeyStore instance and loads it with a null parameter before
    // returning it.
    3 -> { java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
    4 -> null
    5 -> RoomTheme.SurfaceColor
    6 -> false
    7 -> null
    8 -> false
    9 -> true
    10 -> Room.Prism
    11 -> false
    12 -> null
    13 -> false
    14 -> RoomTheme.Default
    15 -> false
    16 -> false
    17 -> null
    18 -> ViewModelStore()
    // Builds a factory whose only initializer creates SavedStateViewModel from a SavedStateHandle
    // taken from the creation extras.
    19 -> { val builder = InitializerViewModelFactoryBuilder(); builder.addInitializer(SavedStateViewModel::class) { SavedStateViewModel(createSavedStateHandle()) }; builder.build() }
    20 -> true
    21 -> mutableStateOf(false)
    22 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
    // Looks up the private getThreadSession and makes it accessible, returning null on any
    // failure. The default branch reuses this result through the lazy threadSessionMethod, so the
    // lookup runs once. It then searches the returned type for a beginTransaction taking int,
    // listener, int and CancellationSignal, and yields null if either step fails.
    23 -> try { SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } } catch (ignored: Throwable) { null }
    else -> try { (threadSessionMethod.value as Method?)?.returnType?.getDeclaredMethod("beginTransaction", Int::class.java, SQLiteTransactionListener::class.java, Int::class.java, CancellationSignal::class.java) } catch (ignored: Throwable) { null }
}
    }
}
