@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.MeasurePolicy
import app.ui.compose

// Layout pieces for code in compiled form that emits its Column, Row and Box nodes itself and holds
// the composer: the calls it makes, in the form it makes them.

/** A Column's measure policy. */
fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    composer: Composer,
    changed: Int,
): MeasurePolicy = ColumnMeasurePolicy(verticalArrangement, horizontalAlignment)

/** A Row's measure policy. */
fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    composer: Composer,
    changed: Int,
): MeasurePolicy = RowMeasurePolicy(horizontalArrangement, verticalAlignment)

/** An empty Box, as a spacer or a swatch. */
fun Box(modifier: Modifier, composer: Composer, changed: Int) =
    compose(composer) { androidx.compose.foundation.layout.Box(modifier) }

/** The modifier a node takes, with composed parts and composition locals applied. */
fun Composer.materializeModifier(modifier: Modifier): Modifier =
    materialize(modifier)
