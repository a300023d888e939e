package app.desk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp
import app.dashboard.BotAction
import app.dashboard.DeskAccount
import app.dashboard.RiskGuard
import app.dashboard.ScoreFactor
import androidx.compose.foundation.layout.padding
import app.dashboard.TradingDesk
import app.quote.AlertResult
import app.ui.Spacing
import app.ui.compose

/**
 * The desk screen's pieces under the class name their callers in compiled form use (the file facade
 * of FuturesDeskScreen.kt, which Kotlin can't name beside the FuturesDeskScreen function).
 */
typealias FuturesDeskScreen = DeskScreenCalls

object DeskScreenCalls {
    /** The gap between the desk's cards. */
    val cardSpacing: Dp get() = Spacing.listGap

    /** The widest the desk's centred content grows, so wide screens leave equal margins. */
    val spacing: Dp get() = app.main.MaxContentWidth

    /**
     * The desk that could not be read: its reason, with sign-in and retry ([UnreadablePosition]).
     * Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun showNoOpenPositions(state: AlertResult, onSignIn: () -> Unit, onRetry: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { UnreadablePosition(state, onSignIn, onRetry) }

    /**
     * The desk's bot card, [busy] while a command runs; a command goes to [onAction] ([BotCard]). A
     * desk without a bot shows nothing. Compiled form, for callers that hold a [composer].
     */
    @Suppress("UNUSED_PARAMETER")
    fun showAccountMode(desk: DeskAccount, busy: Boolean, onAction: (Any?) -> Unit, composer: Composer, changed: Int) =
        compose(composer) {
            val bot = desk.bot
            if (bot != null) BotCard(bot, busy) { action: BotAction -> onAction(action) }
        }

    /** The risk guards' card ([GuardList]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun showGuardsSummary(guards: List<*>, composer: Composer, changed: Int) =
        compose(composer) { GuardList(ArrayList(guards as List<RiskGuard>)) }

    /** One risk guard's meter ([GuardMeter]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNUSED_PARAMETER")
    fun showGuardRow(guard: RiskGuard, composer: Composer, changed: Int) = compose(composer) { GuardMeter(guard) }

    /**
     * One factor of a token's score, in the guard rows' form: its label and score, with its note
     * and weight under them (a weight in percent reads "weight 40%").
     */
    @androidx.compose.runtime.Composable
    fun showGuardRow(factor: ScoreFactor) {
        val colors = app.ui.AppTheme.colors
        val weight = if (factor.weight.contains("%")) "weight ${factor.weight}" else factor.weight
        androidx.compose.foundation.layout.Column(
            androidx.compose.ui.Modifier.padding(horizontal = Spacing.gutter, vertical = Spacing.rowPadding),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(Spacing.xxs),
        ) {
            androidx.compose.material3.Text("${factor.label} · ${factor.score}", color = colors.textPrimary, style = app.ui.DeskType.title)
            androidx.compose.material3.Text(
                if (factor.note.isBlank()) weight else "${factor.note} · $weight",
                color = colors.textSecondary,
                style = app.ui.DeskType.caption,
            )
        }
    }

    /** [content] in a section with a divider under it ([DividedSection]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNUSED_PARAMETER")
    fun showPaddedContent(content: ComposableLambda, composer: Composer, changed: Int) =
        compose(composer) { DividedSection { content.invoke(currentComposer, 0) } }
}

/**
 * The account-mode tag of the desk's dialogs ([AccountModeTag]), under the name its callers in compiled form
 * use. Compiled form, for callers that hold a [composer].
 */
@Suppress("UNUSED_PARAMETER")
fun ActionRow(desk: TradingDesk, composer: Composer, changed: Int) = compose(composer) { AccountModeTag(desk) }
