package app.platform

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelStore
import app.db.DatabaseMethods
import app.factory.FactoryBuilder
import app.layout.LayoutInitializer
import app.layout.LayoutLocals
import app.layout.OverlayLocals
import app.locals.AppLocals
import app.nav.SavedStateViewModel
import app.style.PaletteLocals
import app.ui.Room
import app.ui.RoomTheme
import app.style.SelectionLocals
import app.style.SingleChoiceSegmentedButtonDefaults
import app.style.StyleLocals
import app.style.StyleMetrics
import app.ui.ThemeDefaults
import app.style.ThemePalette
import app.style.ToggleLocals
import com.ixrerio.world.design.DesignLocals
import java.lang.reflect.Method

/** Supplies the default value selected by kind. */
class ValueProvider(val kind: Int) : () -> Any? {

    /**
     * Kinds 1, 3, 18 and 21 build a new object on each call, so callers never share an Instant,
     * KeyStore, ViewModelStore or state between invocations.
     */
    override fun invoke(): Any? {
        return when (kind) {
// Kinds 0 and 22 throw, so a read with no provider fails at once instead of getting a default.
0 -> error("CompositionLocal LocalLifecycleOwner not present")
    1 -> { java.time.Instant.now() }
    // Reading the local forces its holder object to initialize. The local's value is discarded and
    // null returned.
    2 -> { val local = AppLocals.LocalValue; null }
    // The AndroidKeyStore must be loaded before it can be queried. A null parameter loads it
    // without extra options.
    3 -> { java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
    4 -> { val local = StyleLocals.LocalStyle; null }
    5 -> { val local = PaletteLocals.LocalPalette; ThemePalette.SurfaceColor }
    6 -> { val size = StyleMetrics.BaseSize; false }
    7 -> SingleChoiceSegmentedButtonDefaults.Default
    8 -> { val local = DesignLocals.LocalDesign; false }
    9 -> { val local = DesignLocals.LocalDesign; true }
    10 -> Room.Prism
    11 -> { val local = ToggleLocals.LocalToggle; false }
    12 -> { val local = SelectionLocals.LocalSelection; null }
    13 -> ThemeDefaults.Default
    14 -> RoomTheme.Default
    15 -> { val local = LayoutLocals.LocalLayout; false }
    16 -> false
    17 -> { val local = OverlayLocals.LocalOverlay; null }
    18 -> ViewModelStore()
    19 -> { val builder = FactoryBuilder(1, false); val initializer = LayoutInitializer(9); builder.add(SavedStateViewModel::class, initializer); builder.build() }
    20 -> true
    21 -> mutableStateOf(false)
    22 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
    // Any reflection failure yields null, so callers must handle a missing method.
    23 -> try { SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true } } catch (ignored: Throwable) { null }
    else -> try { ((DatabaseMethods.threadSessionMethod as Lazy<*>).value as Method?)?.returnType?.getDeclaredMethod("beginTransaction", Int::class.java, SQLiteTransactionListener::class.java, Int::class.java, CancellationSignal::class.java) } catch (ignored: Throwable) { null }
}
    }
}
