package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose

/**
 * `lazyColumn(...)`: `LazyColumn` in compiled form, in the argument order R8 left: the changed flags and
 * the defaults mask (bit 1 state, bit 2 contentPadding, bit 4 verticalArrangement), then [content],
 * [verticalArrangement], [contentPadding], [state] and [reverseLayout]. The four other slots
 * (modifier, horizontal alignment, fling behaviour, overscroll) are passed as null, the defaults.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun lazyColumn(
    changed: Int,
    defaults: Int,
    modifier: Modifier?,
    horizontalAlignment: Any?,
    content: Function1<*, *>,
    flingBehavior: Any?,
    overscrollEffect: Any?,
    verticalArrangement: Arrangement.Vertical?,
    contentPadding: PaddingValues?,
    state: LazyListState?,
    composer: Composer,
    reverseLayout: Boolean,
) = compose(composer) {
    LazyColumn(
        modifier = modifier ?: Modifier,
        state = state ?: rememberLazyListState(),
        contentPadding = contentPadding ?: PaddingValues(0.dp),
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement ?: Arrangement.Top,
        content = content as LazyListScope.() -> Unit,
    )
}
