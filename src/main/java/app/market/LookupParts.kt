package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard.CaseFile
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose
import app.ui.components.ListItem
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The case tab's lookup (LookupScreen.kt): what it is looking at, and the small items it lists.
 */

/** The address an address lookup reads ([Address.target]). */
val Address.address: String get() = target

/** An evidence line's key in the lookup list: the line itself. */
internal val String.id: String get() = this

/** The screen's side padding. */
fun withScreenPadding(modifier: Modifier): Modifier = modifier.padding(horizontal = Spacing.screenHorizontal)

/** The screen's side padding, after this modifier. */
@JvmName("withScreenPaddingAfter")
fun Modifier.withScreenPadding(): Modifier = withScreenPadding(this)

/** A line saying what is being read, with a spinner. */
fun showNote(text: String, modifier: Modifier, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    compose(composer) {
        Row(
            modifier.fillMaxWidth().padding(vertical = Spacing.md),
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            Text(text, color = RoomTheme.colors.muted, style = TypeScale.body)
        }
    }
}

/** The lookup's fixed items (ComposableItemLambda's kinds) as list item content. */
object LookupSections {
    /** While an address is being screened. */
    val loading: @Composable LazyItemScope.() -> Unit = { ComposableItemLambda.screeningItem(this, currentComposer, 0) }

    /** While a token is being read. */
    val tokenLoading: @Composable LazyItemScope.() -> Unit = { ComposableItemLambda.loadingTokenItem(this, currentComposer, 0) }

    /** The notice that the server answered from its demo set. */
    val demo: @Composable LazyItemScope.() -> Unit = { ComposableItemLambda.demoNoticeItem(this, currentComposer, 0) }

    /** The gap that closes evidence listed without a next step. */
    val evidenceGap: @Composable LazyItemScope.() -> Unit = { ComposableItemLambda.placeholderItem(this, currentComposer, 0) }
}

/** A saved case in the lookup's list; a tap opens that case (by its id: cases on two chains may share an address). */
@Composable
fun LazyItemScope.CaseFileRow(caseFile: CaseFile, cases: List<CaseFile>, now: Instant, onOpenAddress: (String) -> Unit) {
    val verdict = caseFile.investigation?.let { verdictLabel(it.verdict) }
    val age = components.formatAgo(caseFile.updatedAt, now)
    ListItem(
        label = (if (caseFile.starred) "\u2605 " else "") + caseFile.title,
        modifier = withScreenPadding(Modifier),
        subtitle = listOfNotNull(caseFile.chain, caseFile.shortTarget, verdict, age).joinToString(" \u00b7 "),
        onClick = { onOpenAddress(caseFile.id) },
        clickLabel = "Open this case",
    )
    if (caseFile !== cases.lastOrNull()) app.ui.components.Divider()
}

/**
 * A [MutableState] over a view model's flow: it reads the collected [state] and writes the [flow]
 * (a read-only flow ignores writes).
 */
internal class FlowState<T>(private val state: State<T>, private val flow: MutableStateFlow<T>?) : MutableState<T> {
    override var value: T
        get() = state.value
        set(value) {
            flow?.value = value
        }

    override fun component1(): T = value
    override fun component2(): (T) -> Unit = { value = it }
}
