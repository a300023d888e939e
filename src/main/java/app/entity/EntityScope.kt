package app.entity

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Composition locals of the entity pages. */
object EntityScope {
    /** The entity page's state, for the content under the page; null outside one. */
    @JvmField
    val LocalEntity: ProvidableCompositionLocal<EntityScreenState?> = staticCompositionLocalOf { null }
}
