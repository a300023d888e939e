package c3

/*
 * Compatibility layer (accounts, rules, rooms, desk, store and sync): `c3.d_2.J` is the compiled form of
 * foundation's LazyColumn that R8 merged into `c3.d_2`'s statics; it runs the source form through
 * app.ui.compose.
 */

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import app.ui.compose

/**
 * `d_2.J(changed, defaults, modifier, state, content, …, arrangement, padding, …, composer, reverse)`:
 * `LazyColumn(contentPadding = padding, verticalArrangement = arrangement, content = content)`; the callers
 * leave the nulls at their defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun d_2.Companion.J(
    changed: Int, defaults: Int, modifier: Any?, state: Any?, content: Function1<*, *>, horizontal: Any?,
    flingBehavior: Any?, arrangement: Arrangement.Vertical, padding: PaddingValues, alignment: Any?,
    composer: Composer, reverseLayout: Boolean,
) = compose(composer) {
    LazyColumn(contentPadding = padding, verticalArrangement = arrangement, reverseLayout = reverseLayout, content = content as LazyListScope.() -> Unit)
}
