/*
 * Renders one of three unrelated market blocks from a single function object: a group of rows, a
 * bot status card with stop controls, or a haptics settings panel. Each public constructor fixes
 * an integer kind and stores its arguments in the shared data and onAction slots, so their types
 * depend on kind. The content lambda switches on kind and casts the slots back. Compose calls
 * invoke, which forwards the receiver, composer and change flags to that lambda.
 */
package app.market

import app.ui.composableAs
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import app.cards.CardPosition
import app.controls.AppButton
import app.dashboard.BotAction
import app.dashboard.BotState
import app.device.FeelRow
import app.device.ToggleRow
import app.device.feelOptions
import app.ui.AppText
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Haptics
import app.ui.SectionLabel
import app.ui.Spacing
import app.ui.StatusTone
import app.ui.appColors
import app.ui.components.Divider
import app.ui.components.StatusChip
import java.util.Locale

/**
 * Kind 0 is the row group, 1 the bot card and 2 the haptics panel; the constructor is private so
 * each kind is built only with the slot types its casts expect.
 */
class BotScreenContent private constructor(
    private val kind: Int,
    private val data: Any?,
    private val onAction: Any?,
    private val enabled: Boolean,
) : (Any, Composer, Int) -> Unit {
    constructor(state: BotState, enabled: Boolean, onAction: (BotAction) -> Unit) : this(1, state, onAction, enabled)

    /**
     * The following list goes into the onAction slot, where kind 0 reads only whether it is empty.
     */
    constructor(rows: ArrayList<*>, following: ArrayList<*>, enabled: Boolean) : this(0, rows, following, enabled)

    /**
     * The toggle callback goes into data and the Haptics object into onAction, the reverse of the
     * bot card's layout.
     */
    constructor(enabled: Boolean, onToggle: (Boolean) -> Unit, haptics: Haptics) : this(2, onToggle, haptics, enabled)

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable Any.() -> Unit = {
        when (kind) {
            0 -> {
                RowGroup(
                    data as ArrayList<*>,
                    if ((onAction as ArrayList<*>).isEmpty() && enabled) CardPosition.Last else CardPosition.Middle,
                )
            }
            1 -> {
                val state = data as BotState
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 gives the name and state text all the width the chip leaves,
                        // and the name is cut to one ellipsized line so a long one cannot push the
                        // chip off.
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.tight)) {
                            SectionLabel("Bot")
                            Text(
                                state.name,
                                color = appColors().textPrimary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppText.title,
                            )
                            Text(state.stateLabel, color = appColors().textSecondary, style = AppText.body)
                        }
                        val status = state.status
                        // The label capitalizes the first letter with Locale.ROOT, so running
                        // shows as Running with the Live tone and paused as Paused with Watch; the
                        // match is exact, so any other value, even Running with a capital, gets
                        // Neutral.
                        StatusChip(
                            status.replaceFirstChar { it.titlecase(Locale.ROOT) },
                            tone = when (status) {
                                "running" -> StatusTone.Live
                                "paused" -> StatusTone.Watch
                                else -> StatusTone.Neutral
                            },
                        )
                    }
                    // A bot that cannot be halted gets only this note, with no divider, buttons or
                    // caption.
                    if (!state.haltable) {
                        Text("Nothing to stop.", color = appColors().textSecondary, style = AppText.body)
                    } else {
                        Divider(null)
                        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                            // One button per BotAction entry in declaration order, weighted
                            // equally so they split the row; only Kill uses the destructive style.
                            for (a in BotAction.entries) {
                                AppButton(
                                    a.label,
                                    {
                                        (onAction as (BotAction) -> Unit)(a)
                                    },
                                    Modifier.weight(1f).semantics { contentDescription = a.label },
                                    if (a == BotAction.Kill) ButtonStyle.Destructive else ButtonStyle.Outline,
                                    ButtonSize.Small,
                                    !enabled,
                                )
                            }
                        }
                        Text(
                            "Pause stops new entries. Stop ends the run and leaves what is open unmanaged. Close all closes everything at market. Each one asks first. Starting or resuming a bot is done on dashboard.example.",
                            color = appColors().textSecondary,
                            style = AppText.caption,
                        )
                    }
                }
            }
            else -> {
                ToggleRow(
                    "Haptic feedback",
                    "A buzz that tells up from down when a threshold is crossed.",
                    enabled,
                    data as (Boolean) -> Unit,
                )
                Divider(null)
                Column(
                    Modifier.padding(Spacing.cardInset),
                    verticalArrangement = Arrangement.spacedBy(Spacing.small),
                ) {
                    SectionLabel("Feel each one")
                    for (pair in feelOptions.chunked(2)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                            for (s in pair) {
                                // Each option plays its own feel through the Haptics object in
                                // onAction; five options give rows of 2, 2 and 1, and a lone
                                // weighted item fills its row.
                                FeelRow(s, enabled, { (onAction as Haptics).play(s) }, Modifier.weight(1f))
                            }
                        }
                    }
                    if (!enabled) {
                        Text("Turn haptics on to feel them.", color = appColors().textSecondary, style = AppText.caption)
                    }
                }
            }
        }
    }

    // At runtime a composable lambda takes the composer and change flags as trailing arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        content.composableAs<(Any, Composer, Int) -> Unit>()(p1, p2, p3)
    }
}
