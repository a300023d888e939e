package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.quote.AlertResult

/**
 * The pull-to-refresh and title-bar pieces under the one name their callers reach them by: Kotlin
 * callers as an object, Java callers in compiled form as static members.
 */
object PullRefreshUi {
    @JvmField
    val refreshLocal = LocalRefreshing

    @JvmStatic
    @Composable
    fun titleBar(
        title: String,
        modifier: Modifier,
        glyph: Glyph?,
        onBack: (() -> Unit)?,
        alert: AlertResult?,
        showBack: Boolean,
        onAction: (() -> Unit)?,
        showSettings: Boolean,
        topAction: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) = app.ui.titleBar(title, modifier, glyph, onBack, alert, showBack, onAction, showSettings, topAction, content)

    /** [titleBar] for callers in compiled form, with one changed-flags word as the top-level one takes. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun titleBar(
        title: String,
        modifier: Modifier,
        glyph: Glyph?,
        onBack: (() -> Unit)?,
        alert: AlertResult?,
        showBack: Boolean,
        onAction: (() -> Unit)?,
        showSettings: Boolean,
        topAction: Function2<androidx.compose.runtime.Composer, Int, Unit>,
        content: Function2<androidx.compose.runtime.Composer, Int, Unit>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) = compose(composer) {
        app.ui.titleBar(
            title, modifier, glyph, onBack, alert, showBack, onAction, showSettings,
            { topAction(androidx.compose.runtime.currentComposer, 0) },
            { content(androidx.compose.runtime.currentComposer, 0) },
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun refreshIndicator(state: PullToRefreshState, refreshing: Boolean, modifier: Modifier) =
        app.ui.refreshIndicator(state, refreshing, modifier)
}

/** The swipe actions under the one name their callers reach them by. */
object SwipeModifiers {
    @get:JvmStatic
    @get:JvmName("getSwipeStartDp")
    val swipeStartDp: Dp get() = app.ui.swipeStartDp

    /** [modifier] with the swipe actions, for callers in compiled form that hold a composer. */
    fun swipeActions(
        modifier: Modifier,
        onSwipeStart: (() -> Unit)?,
        onSwipeEnd: (() -> Unit)?,
        startLabel: String,
        endLabel: String,
        composer: Composer,
    ): Modifier {
        var result = modifier
        compose(composer) { result = modifier.swipeActions(onSwipeStart, onSwipeEnd, startLabel, endLabel) }
        return result
    }
}
