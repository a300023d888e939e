package app.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.AccentColors
import app.ui.Elevation
import app.ui.Tone
import app.ui.components.AppComponents
import app.ui.components.badgeTone

/** A status chip ([AppComponents.StatusBadge]) whose colours follow [tone], for callers in compiled form. */
fun IconText(text: String, modifier: Modifier?, icon: ImageVector?, tone: Tone?, composer: Composer, changed: Int, defaults: Int) =
    AppComponents.StatusBadge(text, modifier, icon, tone.badgeTone(), composer, changed, defaults)

/** A card ([AppComponents.voltageCard]), for callers in compiled form. */
fun ClickableBox(modifier: Modifier, elevation: Elevation?, tone: AccentColors?, color: Long, padding: PaddingValues?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
    AppComponents.voltageCard(modifier, elevation, tone, color, padding, content, composer, changed, defaults)
