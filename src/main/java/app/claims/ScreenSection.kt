package app.claims

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.dashboard.CaseFile
import app.ui.Spacing
import app.ui.components.AppComponents
import app.ui.components.EmptyState

/**
 * The lookup's case sections: 5 the prompt shown while no case is saved (its action pastes an
 * address), 6 the head of the saved cases (the list of them).
 */
class ScreenSection(private val kind: Int, private val data: Any?) {
    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        val padded = Modifier.padding(horizontal = Spacing.screenHorizontal)
        when (kind) {
            5 -> EmptyCases(data as () -> Unit)

            else -> {
                val count = (data as List<*>).count { it is CaseFile }
                AppComponents.SectionHeader("Cases", padded, if (count == 1) "1 on this phone" else "$count on this phone")
            }
        }
    }
}

/** The prompt shown while no case is saved; its action ([onPaste]) pastes an address. */
@Composable
fun EmptyCases(onPaste: () -> Unit) = EmptyState(
    "No cases yet",
    "Paste or type an address above and screen it. Every address you screen is kept here as a case.",
    Modifier.padding(horizontal = Spacing.screenHorizontal),
    onAction = onPaste,
    actionLabel = "Paste an address",
)
