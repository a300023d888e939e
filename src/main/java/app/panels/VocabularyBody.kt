package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.mapping.formatCount
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose

/** The providers' second body (ProvidersContent kind 1): how many providers are not set up, and a way to read them again. */
object VocabularyBody {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun show(count: Int, onRetry: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            Text("${formatCount(count, "provider")} not set up", color = RoomTheme.colors.muted, style = TypeScale.body)
            TextButton(onClick = onRetry) { Text("Read again") }
        }
    }
}
