package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.Holding
import app.theme.ShadowStyle
import app.ui.compose

/** The holdings composables of HoldingsComposablesKt.kt for callers in compiled form (ItemLambda, TextItemContent). */
object HoldingsComposables {
    /** [app.ui2.holdingRow] drawn with [composer]; [changed] is not read. */
    @Suppress("UNUSED_PARAMETER")
    fun holdingRow(holding: Holding, totalValue: Double, largestValue: Double, style: ShadowStyle, composer: Composer, changed: Int) =
        compose(composer) { app.ui2.holdingRow(holding, totalValue, largestValue, style) }

    /** The risk-flag card's modifier: the card spans the list's width. */
    fun riskCardStyle(): Modifier = Modifier.fillMaxWidth()
}

/** The wallet list's composable pieces that its item contents hand on. */
object HoldingsLambdas {
    /** The risk-flag card's icon: a flag. */
    val cardContent: @Composable () -> Unit = { Icon(Icons.Outlined.Flag, contentDescription = null) }
}
