package app.entity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** The entity page's one-line states, as list items: loading, no such entity, nothing asked for. */
object EntityDetailsLabel {
    val loading: @Composable LazyItemScope.() -> Unit = { LabelStatusItem("Loading the entity…", danger = false) }

    val missing: @Composable LazyItemScope.() -> Unit = { LabelStatusItem("Prism knows no entity under this name.", danger = false) }

    val none: @Composable LazyItemScope.() -> Unit = { LabelStatusItem("No entity chosen.", danger = false) }
}
