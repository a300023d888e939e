package app.market

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.quote.AlertResult
import app.ui.AccentColors
import app.ui.components.AppComponents
import com.ixrerio.world.design.FreshnessBadge
import java.time.Instant
import app.ui.composeResult

/*
 * The pieces VerdictCard draws in compiled form, under the names it calls them by.
 */

/** A figure of the verdict panel (severity, confidence): the reading tile. */
@Suppress("UNCHECKED_CAST")
fun MetricRow(
    label: String,
    reading: AlertResult,
    format: Function1<*, *>,
    modifier: Modifier,
    note: String?,
    tone: AccentColors?,
    spokenFormat: Function1<*, *>?,
    highlight: Boolean,
    now: Instant?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = AppComponents.MetricTile(
    label, reading, format as (Any?) -> Any?, modifier, note, tone, spokenFormat as ((Any?) -> Any?)?, highlight, now, composer, changed,
    defaults,
)

/** The accent of a severity band ("High", "Elevated", "Medium", "Low"). */
fun severityColor(tone: String, composer: Composer): AccentColors = composeResult(composer) { app.mapping.severityColor(tone) }

/** Where the screening came from and how fresh it is: the reading's freshness badge. */
fun ResultSourceTag(reading: AlertResult, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
    FreshnessBadge.Freshness(reading, if ((defaults and 0x2) != 0) null else modifier, composer, changed, defaults)

/** The compiled form of the section label with its colour as a packed value. */
fun SectionLabel(text: String?, modifier: Modifier?, color: Long, maxLines: Int, composer: Composer, changed: Int, defaults: Int) =
    app.ui.SectionLabel(text, modifier, Color(color.toULong()), maxLines, composer, changed, defaults)
