package app.scanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.Spacing
import app.ui.compose

/** The on-device tools' slots. */
object KeyIcons {
    /** The Desk's on-device tools, in [ToolItemRenderer]'s order: what the "On this phone" card (app.main.CardContent) holds. */
    @JvmField
    val toolsContent: ComposableLambda = composableLambdaInstance(-1447391126, false) { composer: Composer, _: Int ->
        compose(composer) {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.gap)) {
                toolBackground()
                positionPlannerSection()
                cleanTextSection()
                unitConverterSection()
                sha256Section()
                passwordSection()
            }
        }
    }
}
