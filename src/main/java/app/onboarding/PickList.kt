package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ContentRowLambda
import app.ui.CommitEventSink
import app.ui.LocalHaptics

/**
 * The watch step's rows: each token toggles its key in [WelcomeState.picks]. The rows are the first
 * commit's [ContentRowLambda] (its token-list kind): a divider between rows, each a checkbox row of the
 * token's symbol, name and [TokenRowContent], with a press haptic on a toggle.
 */
@Composable
internal fun PickList(
    rows: List<WelcomeToken>,
    state: WelcomeState,
    @Suppress("UNUSED_PARAMETER") format: Any?,
    onToggle: (String) -> Unit,
    accent: Color,
) {
    val sink = LocalHaptics.current as CommitEventSink
    val toggle: (WelcomeToken) -> Unit = { token -> onToggle(token.key()) }
    Column(Modifier.fillMaxWidth()) {
        ContentRowLambda(1, accent, ArrayList(rows), state, sink, toggle)(this)
    }
}
