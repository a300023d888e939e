/*
 * Draws one of several small screen fragments, chosen by the integer kind, from an untyped
 * payload, so a single function type can serve many different slots. Each branch casts the payload
 * to the type it expects, so kind and payload must be paired correctly when the object is built; a
 * mismatched pair throws ClassCastException during composition. Every branch styles its output
 * with the shared RoomTheme colours, Spacing and TabularTextStyles tokens, and many branches hand
 * the real drawing to helper composables in other screen packages.
 */
package app.theme

import app.ui.composableAs
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.market.PrismRow
import app.market.ScreeningComposablesKt
import app.pools.PoolRow
import app.pools.PoolsScreens
import app.entity.EntityRow
import app.entity.LookupState
import app.entity.LabelScreens
import app.device.SettingsScreensKt
import app.device.SettingsSingletons
import app.desk.FuturesDeskScreen
import app.mapping.TextDisplay
import app.mapping.TitledSection
import app.mapping.BottomSheetTitle
import app.dashboard.PrismSnapshot
import app.dashboard.ProviderReadiness
import app.dashboard.RiskGuard
import app.dashboard.ScoreFactor
import app.dashboard.UserSession
import app.rules.ReadyState
import app.board.WatchViewModel
import app.ui.components.AppComponents
import app.ui.ScreenSlotContent
import app.ui.ClaimStatus
import app.ui.FontLicense
import app.ui.FontLicenses
import app.ui.IconSizes
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.uikit.UiSupport
import app.prism.tasks.TaskDispatcher
import app.view.ComposeNode
import java.util.Locale

/** One composable content slot; [kind] picks which content is drawn for [payload]. */
class ContentLambda(
    val kind: Int,
    val payload: Any?,
) : @Composable (Any?) -> Unit {

    /**
     * Only kind 0 reads param1; every other branch uses only the payload. Kinds 0 through 15 each
     * have their own branch, and any other value falls through to the else branch, which expects a
     * WatchViewModel payload.
     */
    @Composable
    override fun invoke(
        param1: Any?,
    ) {
        when (kind) {
            0 -> {
                // For kind 0 the caller must pass its ColumnScope as the argument and a UriHandler
                // as the payload.
                val scope = param1 as ColumnScope
                val uriHandler = payload as UriHandler
                // Keyed on both the scope and the handler, so the same click handler object
                // survives recompositions and is rebuilt only when one of them changes.
                val onClick = remember(scope, uriHandler) { TaskDispatcher(scope, uriHandler) }
                // The padding is chained after the pressable modifier, so it insets the content
                // while the pressed area still covers the full-width row of at least 56dp.
                Row(
                    modifier = UiSupport.quietPressable(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                        actionDescription = "Open the list of data sources on publisher.example",
                        onClick = onClick,
                    ).padding(horizontal = Spacing.rowHorizontal, vertical = Spacing.rowVertical),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the text column all the width left over, which pushes the
                    // icon to the trailing edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
                    ) {
                        Text(
                            text = "Who supplies Prism's data",
                            color = RoomTheme.colors.textPrimary,
                            style = TabularTextStyles.title,
                        )
                        Text(
                            text = "publisher.example/prism/data",
                            color = RoomTheme.colors.textTertiary,
                            style = TabularTextStyles.caption,
                        )
                    }
                    // The icon is decorative and has no description; the row's actionDescription
                    // already tells accessibility services what the press does.
                    Icon(
                        imageVector = Icons.AutoMirrored.Outlined.OpenInNew,
                        contentDescription = null,
                        modifier = Modifier.size(IconSizes.small),
                        tint = RoomTheme.colors.textSecondary,
                    )
                }
            }
            1 -> {
                val readiness = payload as ProviderReadiness
                // A configured provider shows its name with Live status; an unconfigured one shows
                // "not set up" with Watch status.
                val configured = readiness.configured
                AppComponents.FilterChip(
                    label = if (configured) readiness.name else "not set up",
                    status = if (configured) ClaimStatus.Live else ClaimStatus.Watch,
                )
            }
            2 -> {
                // The leading slot receives this same payload, passed on with the number 3.
                AppComponents.InfoCard(
                    leading = ScreenSlotContent(3, payload),
                    title = "No board yet",
                    body = "Pull to refresh and the ranked market is kept here for offline reading.",
                )
            }
            3 -> {
                // The payload must be a Map, and only its emptiness is checked: an empty map
                // selects the not-live wording, and any entry selects the live-comparison wording.
                BottomSheetTitle(text = if ((payload as Map<*, *>).isEmpty()) {
                    "Rows as Prism stored them. The board on this phone is not live now, so no row is set against it."
                } else {
                    "Rows as Prism stored them. The move under each ticker is to the live board now."
                })
            }
            4 -> {
                val guard = payload as RiskGuard
                Text(
                    text = guard.label,
                    modifier = Modifier.padding(end = Spacing.sm),
                    color = RoomTheme.colors.textPrimary,
                    style = TabularTextStyles.title,
                )
                val weight = guard.weight
                // A weight that contains a percent sign gets a prefix, so "12%" becomes "weight
                // 12%"; any other weight is shown as it is.
                val weightLabel = if (weight.contains("%")) "weight $weight" else weight
                // Detail and weight are joined by a middle dot on a single line, using the body
                // style with the numeric font family swapped in.
                Text(
                    text = "${guard.detail} · $weightLabel",
                    color = RoomTheme.colors.textSecondary,
                    maxLines = 1,
                    style = TabularTextStyles.body.copy(fontFamily = TabularTextStyles.numeric.fontFamily),
                )
            }
            5 -> {
                ScreeningComposablesKt.showCaseRow(row = payload as PrismRow)
            }
            6 -> {
                // The payload must be a List, and only its size is shown: three items give "3 on
                // this phone".
                Column(
                    modifier = TitledSection.staggeredEntry(Modifier.padding(top = Spacing.md), EntryOrder.First),
                ) {
                    TitledSection.titledSection(
                        title = "Case files",
                        description = "${(payload as List<*>).size} on this phone",
                    )
                }
            }
            7 -> {
                val state = payload as LookupState
                val entities = state.entities
                val size = entities.size
                val total = state.total
                // Locale.US fixes comma grouping whatever the device locale is. With 1200 entities
                // loaded out of 45000, the text is "Showing 1,200 of 45,000 entities."; when all
                // are loaded, a total of 1 gives "1 entity." and a total of 0 gives "0 entities.".
                val summary = if (size < total) {
                    "Showing ${"%,d".format(Locale.US, entities.size)} of ${"%,d".format(Locale.US, total)} entities."
                } else "${"%,d".format(Locale.US, total)} entit${if (total == 1) "y" else "ies"}."
                TextDisplay.drawText(
                    text = summary,
                    modifier = LabelScreens.screenModifier,
                    maxLines = 1,
                )
            }
            8 -> {
                val entity = payload as EntityRow
                Text(text = entity.name, color = RoomTheme.colors.textPrimary, style = TabularTextStyles.title)
                Text(text = entity.meta, color = RoomTheme.colors.textTertiary, style = TabularTextStyles.caption)
                // A divider of height sm separates the name and meta lines from the numbered list
                // of marks.
                UiSupport.drawDivider(Modifier.height(Spacing.sm))
                LabelScreens.showNumberedList(lines = entity.mark)
                // A blank or whitespace-only disclosure is skipped completely; any other
                // disclosure is capped at four lines.
                if (entity.disclosure.isNotBlank()) {
                    TextDisplay.drawText(
                        text = entity.disclosure,
                        modifier = Modifier.padding(top = Spacing.sm),
                        maxLines = 4,
                    )
                }
            }
            9 -> {
                val pool = payload as PoolRow
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Name and detail each keep to one ellipsized line, so a long pool name cannot
                    // push the chip out of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = pool.name,
                            color = RoomTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TabularTextStyles.title,
                        )
                        Text(
                            text = pool.detail,
                            color = RoomTheme.colors.textTertiary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TabularTextStyles.caption,
                        )
                    }
                    // The "New" chip appears only for pools flagged young.
                    if (pool.young) {
                        AppComponents.FilterChip(
                            label = "New",
                            status = ClaimStatus.Watch,
                        )
                    }
                }
                UiSupport.drawDivider(Modifier.height(Spacing.md))
                // Three equal weights split the row into even thirds for liquidity, volume and
                // price.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    PoolsScreens.labeledRow(
                        label = "Liquidity",
                        value = pool.liquidity,
                        modifier = Modifier.weight(1f),
                    )
                    PoolsScreens.labeledRow(
                        label = "24h volume",
                        value = pool.volume,
                        modifier = Modifier.weight(1f),
                    )
                    PoolsScreens.labeledRow(
                        label = "Price",
                        value = pool.price,
                        modifier = Modifier.weight(1f),
                    )
                }
                UiSupport.drawDivider(Modifier.height(Spacing.sm))
                // A weight of 2f against 1f gives the gap about two thirds of the row width and
                // the age about one third, after spacing.
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.md)) {
                    PoolsScreens.labeledRow(
                        label = "Gap to board",
                        value = pool.gap,
                        modifier = Modifier.weight(2f),
                    )
                    PoolsScreens.labeledRow(
                        label = "Pool age",
                        value = pool.age,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
            10 -> {
                // take(8) shows at most the first eight movers, and fewer when the snapshot holds
                // fewer.
                ComposeNode.TopMovers(movers = (payload as PrismSnapshot).movers.take(8))
            }
            11 -> {
                val rules = (payload as ReadyState).allowance
                val allowance = rules.allowance
                val used = rules.used
                // With no allowance only the used count appears, for example "3"; otherwise the
                // text is "3 of 10", with toInt() dropping any fractional part of the limit.
                val summary = if (allowance == null) used.toString() else "$used of ${allowance.toInt()}"
                Column(
                    modifier = TitledSection.staggeredEntry(Modifier.padding(top = Spacing.sm), EntryOrder.First),
                ) {
                    TitledSection.titledSection(title = "Your rules", description = summary)
                }
            }
            12 -> {
                // The payload is turned into ColumnScope content by composableAs and then run
                // inside a Column with md spacing between children.
                val content = payload.composableAs<@Composable ColumnScope.() -> Unit>()
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.md)) { content() }
            }
            13 -> {
                // The counter draws a Divider only between factors and never before the first one,
                // so three factors get two dividers. The payload must be a java.util.ArrayList.
                var index = 0
                for (item in payload as java.util.ArrayList<*>) {val factor = item as ScoreFactor
                    if (index > 0) AppComponents.Divider()
                    FuturesDeskScreen.showGuardRow(factor = factor)
                    index ++}
            }
            14 -> {
                var index = 0
                // This branch iterates the fixed FontLicenses.items list, not the payload. Here
                // the payload is the callback that opens a given licence.
                for (item in FontLicenses.items) {val license = item as FontLicense
                    val family = license.family
                    val onOpen = payload as (FontLicense) -> Unit
                    // Keyed on both the callback and the licence, so each row keeps its own stable
                    // click lambda that forwards its licence.
                    val onClick = remember(onOpen, license) { { onOpen(license) } }
                    // divider is index > 0, so every row except the first is drawn with a divider.
                    AppComponents.ListItem(title = family, detail = license.license, trailing = SettingsSingletons.checkIndicator, onClick = onClick, actionDescription = "Read the ${license.family} licence", divider = index > 0)
                    index ++}
            }
            15 -> {
                // Kind 15 expects a UserSession payload for the account section.
                SettingsScreensKt.AccountSection(user = payload as UserSession)
            }
            else -> {
                // Every unmatched kind ends here, so an out-of-range kind paired with a payload
                // that is not a WatchViewModel fails on this cast.
                SettingsScreensKt.SecuritySection(watchList = payload as WatchViewModel)
            }
        }
    }
}
