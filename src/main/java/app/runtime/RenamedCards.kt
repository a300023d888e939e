@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.runtime

/** `UiComposer` / `UiComposerImpl`: the Compose runtime's composer and its implementation. */
typealias UiComposer = androidx.compose.runtime.Composer
typealias UiComposerImpl = androidx.compose.runtime.ComposerImpl

/** `Sentinels.EMPTY`: `Composer.Empty`, the marker of an empty slot ([ComposerKeys]). */
typealias Sentinels = ComposerKeys

/** `NodeUpdater.set(setter, value, composer)`: sets a node property ([RuntimeFunctions.setNodeProperty]). */
object NodeUpdater {
    fun <T, V> set(setter: (T, V) -> Unit, value: V, composer: Composer) =
        RuntimeFunctions.setNodeProperty(setter, value, composer)
}
