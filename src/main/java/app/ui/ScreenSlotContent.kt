/*
 * Renders one of several small Compose UI fragments, picked by an integer slot, as a plain
 * Function2<Composer, Int, Unit> that a composable host can call like a lambda body. invoke
 * switches on slot and casts data to the type that branch expects. Most branches emit composables
 * directly, while slot 17 and the fallback build layout nodes by hand through the Composer. Each
 * branch first honours the skip flags, so an unchanged call emits nothing. Callbacks are kept
 * across recompositions with rememberedValue and updateRememberedValue, and the two eye icons are
 * built once and stored in shared cached fields. A data value of the wrong type fails with a
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.board.WatchViewModel
import app.boot.FunctionReferenceAdapter
import app.components.ClickableBox
import app.components.IconText
import app.ui.ClaimStatus
import app.dashboard.ConditionSpec
import app.dashboard.DeepAnalysis
import app.dashboard.Investigation
import app.dashboard.MarketAsset
import app.dashboard.Momentum
import app.dashboard.ReportExport
import app.dashboard.ScreenMatch
import app.dashboard.TradingDesk
import app.desk.ActionRow
import app.desk.FuturesDeskScreen
import app.draw.DrawModifier
import app.entity.ClaimMark
import app.entity.ShownState
import app.icons.cachedVisibility
import app.icons.cachedVisibilityOff
import app.icons.pasteIcon
import app.layout.ComposeHelpers
import app.mapping.PluralFormat
import app.pages.Box
import app.pages.columnMeasurePolicy
import app.pages.rowMeasurePolicy
import app.mapping.severityColor
import app.mapping.parseSeverity
import app.dashboard.ManagedPosition
import app.market.ReceiverActionAdapter
import app.ui.CacheBadge
import app.material.ImageIcon
import app.preferences.AppearanceMode
import app.preview.PreviewSizes
import app.quote.ClaimMarkRow
import app.quote.UsdFormat
import app.rewind.StoredBoardRow
import app.settings.ModeIcons
import app.uikit.UiSupport
import com.ixrerio.world.design.ContentContainer
import com.ixrerio.world.design.PercentChangeText
import java.time.Instant
import java.util.Locale

/** Composable slot bodies; [slot] selects which one [invoke] renders for [data]. */
class ScreenSlotContent(val slot: Int, val data: Any?) : Function2<Composer, Int, Unit> {
    /**
     * Slot 19 body: shows the action row for a TradingDesk unless the skip flags allow skipping.
     * data must be a TradingDesk or the cast throws.
     */
    private fun renderPlacedAction(composer: Composer, flags: Int): Unit {
        if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
            ActionRow(data as TradingDesk, composer, 0)
        }
        return Unit
    }
    /**
     * Slot 18 body: two labels for a ManagedPosition. The first follows stopState: "failed" gives
     * a Down-toned "Stop failed", "attached" gives an untoned "Stop attached", and any other
     * value, null included, gives a Watch-toned "No stop". The second reads placedBy, and only the
     * exact string "bot" yields "Bot managed". For example, "Bot" or null gives "Placed by hand".
     */
    private fun renderStopState(composer: Composer, flags: Int): Unit {
        if ((flags and 3) == 2 && composer.skipping) composer.skipToGroupEnd() else {
            val claim = data as ManagedPosition
            if (claim.stopState == "failed") {
                // Each branch opens its own replace group with a distinct key, so when stopState
                // changes between compositions the old label is replaced rather than having its
                // slots reused.
                composer.startReplaceGroup(-340691953)
                IconText("Stop failed", null, null, Tone.Down, composer, 3078, 6)
                composer.endReplaceGroup()
            } else if (claim.stopState == "attached") {
                composer.startReplaceGroup(-340688965)
                IconText("Stop attached", null, null, null, composer, 6, 14)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-340687092)
                IconText("No stop", null, null, Tone.Watch, composer, 3078, 6)
                composer.endReplaceGroup()
            }
            IconText(if (claim.placedBy == "bot") "Bot managed" else "Placed by hand", null, null, null, composer, 0, 14)
        }
        return Unit
    }
    override operator fun invoke(composer: Composer, flags: Int): Unit {
        // These are shorthand locals. Modifier is the empty chain every branch starts from, and
        // Composer.Empty is the sentinel that rememberedValue returns when nothing has been stored
        // yet at that position.
        val modifier = Modifier
        val emptySlot = Composer.Empty
        val unit = Unit
        // Every branch starts with the same check: when the low two bits of flags equal 2 and
        // composer.skipping is true, it calls skipToGroupEnd and returns without emitting. Slots
        // 18 and 19 run that check inside their helpers.
        when (slot) {
            0 -> {
                // Nothing changed since the last composition: skip the body.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 0: a show/hide password icon button driven by a MutableState<Boolean>.
                val visible = data as MutableState<Boolean>
                val icon: ImageVector
                // isPasswordShown picks the icon. Each icon is built on first use and stored in
                // cachedVisibilityOff or cachedVisibility, so later compositions reuse the same
                // ImageVector instead of rebuilding its path.
                if (isPasswordShown(visible)) {
                    val cached = cachedVisibilityOff
                    if (cached != null) {
                        icon = cached
                    } else {
                        // Builds a 24 by 24 dp vector on a 24-unit viewport, holding one
                        // black-filled path made of several closed subpaths.
                        val builder = ImageVector.Builder("Outlined.VisibilityOff", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(12.0f, 6.0f)
                        path.curveToRelative(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f)
                        path.curveToRelative(-0.59f, 1.22f, -1.42f, 2.27f, -2.41f, 3.12f)
                        path.lineToRelative(1.41f, 1.41f)
                        path.curveToRelative(1.39f, -1.23f, 2.49f, -2.77f, 3.18f, -4.53f)
                        path.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
                        path.curveToRelative(-1.27f, 0.0f, -2.49f, 0.2f, -3.64f, 0.57f)
                        path.lineToRelative(1.65f, 1.65f)
                        path.curveTo(10.66f, 6.09f, 11.32f, 6.0f, 12.0f, 6.0f)
                        path.close()
                        path.moveTo(10.93f, 7.14f)
                        path.lineTo(13.0f, 9.21f)
                        path.curveToRelative(0.57f, 0.25f, 1.03f, 0.71f, 1.28f, 1.28f)
                        path.lineToRelative(2.07f, 2.07f)
                        path.curveToRelative(0.08f, -0.34f, 0.14f, -0.7f, 0.14f, -1.07f)
                        path.curveTo(16.5f, 9.01f, 14.48f, 7.0f, 12.0f, 7.0f)
                        path.curveToRelative(-0.37f, 0.0f, -0.72f, 0.05f, -1.07f, 0.14f)
                        path.close()
                        path.moveTo(2.01f, 3.87f)
                        path.lineToRelative(2.68f, 2.68f)
                        path.curveTo(3.06f, 7.83f, 1.77f, 9.53f, 1.0f, 11.5f)
                        path.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
                        path.curveToRelative(1.52f, 0.0f, 2.98f, -0.29f, 4.32f, -0.82f)
                        path.lineToRelative(3.42f, 3.42f)
                        path.lineToRelative(1.41f, -1.41f)
                        path.lineTo(3.42f, 2.45f)
                        path.lineTo(2.01f, 3.87f)
                        path.close()
                        path.moveTo(9.51f, 11.37f)
                        path.lineToRelative(2.61f, 2.61f)
                        path.curveToRelative(-0.04f, 0.01f, -0.08f, 0.02f, -0.12f, 0.02f)
                        path.curveToRelative(-1.38f, 0.0f, -2.5f, -1.12f, -2.5f, -2.5f)
                        path.curveToRelative(0.0f, -0.05f, 0.01f, -0.08f, 0.01f, -0.13f)
                        path.close()
                        path.moveTo(6.11f, 7.97f)
                        path.lineToRelative(1.75f, 1.75f)
                        path.curveToRelative(-0.23f, 0.55f, -0.36f, 1.15f, -0.36f, 1.78f)
                        path.curveToRelative(0.0f, 2.48f, 2.02f, 4.5f, 4.5f, 4.5f)
                        path.curveToRelative(0.63f, 0.0f, 1.23f, -0.13f, 1.77f, -0.36f)
                        path.lineToRelative(0.98f, 0.98f)
                        path.curveToRelative(-0.88f, 0.24f, -1.8f, 0.38f, -2.75f, 0.38f)
                        path.curveToRelative(-3.79f, 0.0f, -7.17f, -2.13f, -8.82f, -5.5f)
                        path.curveToRelative(0.7f, -1.43f, 1.72f, -2.61f, 2.93f, -3.53f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        // The vector is stored in the shared cache so the builder code above is
                        // bypassed while the cache holds a value.
                        cachedVisibilityOff = icon
                    }
                } else {
                    val cached = cachedVisibility
                    if (cached != null) {
                        icon = cached
                    } else {
                        // Same scheme as the other icon: one black-filled path on a 24-unit
                        // viewport, cached after the first build.
                        val builder = ImageVector.Builder("Outlined.Visibility", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(12.0f, 6.0f)
                        path.curveToRelative(3.79f, 0.0f, 7.17f, 2.13f, 8.82f, 5.5f)
                        path.curveTo(19.17f, 14.87f, 15.79f, 17.0f, 12.0f, 17.0f)
                        path.reflectiveCurveToRelative(-7.17f, -2.13f, -8.82f, -5.5f)
                        path.curveTo(4.83f, 8.13f, 8.21f, 6.0f, 12.0f, 6.0f)
                        path.moveToRelative(0.0f, -2.0f)
                        path.curveTo(7.0f, 4.0f, 2.73f, 7.11f, 1.0f, 11.5f)
                        path.curveTo(2.73f, 15.89f, 7.0f, 19.0f, 12.0f, 19.0f)
                        path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
                        path.curveTo(21.27f, 7.11f, 17.0f, 4.0f, 12.0f, 4.0f)
                        path.close()
                        path.moveTo(12.0f, 9.0f)
                        path.curveToRelative(1.38f, 0.0f, 2.5f, 1.12f, 2.5f, 2.5f)
                        path.reflectiveCurveTo(13.38f, 14.0f, 12.0f, 14.0f)
                        path.reflectiveCurveToRelative(-2.5f, -1.12f, -2.5f, -2.5f)
                        path.reflectiveCurveTo(10.62f, 9.0f, 12.0f, 9.0f)
                        path.moveToRelative(0.0f, -2.0f)
                        path.curveToRelative(-2.48f, 0.0f, -4.5f, 2.02f, -4.5f, 4.5f)
                        path.reflectiveCurveTo(9.52f, 16.0f, 12.0f, 16.0f)
                        path.reflectiveCurveToRelative(4.5f, -2.02f, 4.5f, -4.5f)
                        path.reflectiveCurveTo(14.48f, 7.0f, 12.0f, 7.0f)
                        path.close()
                        builder.addPath(path.nodes, fill = fill)
                        icon = builder.build()
                        cachedVisibility = icon
                    }
                }
                // The accessible label reads visible.value directly: true gives "Hide password"
                // and false gives "Show password".
                val label = if (visible.value) "Hide password" else "Show password"
                composer.startReplaceGroup(274639371)
                // The toggle lambda is remembered and rebuilt only when a different state object
                // arrives or nothing is stored yet. It flips visible.value, which recomposes
                // everything that reads that state.
                val changed = composer.changed(visible)
                var onToggle = composer.rememberedValue()
                if (changed || onToggle == emptySlot) { onToggle = { visible.value = !visible.value }
                    composer.updateRememberedValue(onToggle) }
                val toggle = onToggle as () -> Unit
                composer.endReplaceGroup()
                // The button gets the remembered toggle as its click action and the current
                // RoomTheme's iconTint as its colour.
                UiSupport.drawIconButton(icon, label, toggle, null, false, RoomTheme.current(composer).iconTint, composer, 0, 24)
            }
            1 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 1: the ModeIcons vector for an AppearanceMode, sized to SizeTokens.iconSize
                // and tinted with the theme's iconTint, with no content description.
                val vector = ModeIcons.icon(data as AppearanceMode)
                val tint = RoomTheme.current(composer).iconTint
                ImageIcon(vector, null, modifier.size(SizeTokens.iconSize), tint, composer, 48)
            }
            2 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 2: three labels for a DeepAnalysis. They show the chain's display name,
                // then the kind with its first character title-cased in the root locale (e.g.
                // "swap" becomes "Swap"), then the claim count passed to PluralFormat with the
                // word "claim".
                val analysis = data as DeepAnalysis
                IconText(UsdFormat.chainDisplayName(analysis.chain), null, null, null, composer, 0, 14)
                IconText(analysis.kind.replaceFirstChar { it.titlecase(Locale.ROOT) }, null, null, null, composer, 0, 14)
                IconText(PluralFormat.formatCountDefault(analysis.claims.size, "claim"), null, null, null, composer, 0, 14)
            }
            3 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 3: a small "Refresh" button. Its click handler is an adapter bound to the
                // WatchViewModel's refresh method. changedInstance compares by identity, so the
                // adapter is rebuilt only when a different view model instance is passed.
                composer.startReplaceGroup(-248091530)
                val watch = data as WatchViewModel
                val changed = composer.changedInstance(watch)
                var refresh = composer.rememberedValue()
                if (changed || refresh == emptySlot) { refresh = FunctionReferenceAdapter(0, watch, WatchViewModel::class.java, "refresh", "refresh()V", 0, 15)
                    composer.updateRememberedValue(refresh) }
                val onRefresh = refresh as () -> Unit
                composer.endReplaceGroup()
                UiSupport.drawTextButton("Refresh", onRefresh, null, null, ButtonSize.Small, false, null, null, null, false, false, composer, 24582, 0, 2028)
            }
            4 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 4: wraps a StoredBoardRow, with its title and subtitle, in a ClaimMarkRow
                // shown inside ContentContainer.
                val row = data as StoredBoardRow
                ContentContainer(ClaimMarkRow(row, row.title, row.subtitle), null, composer, 8, 6)
            }
            5 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 5: data is an Instant or null. Null maps to CacheState.Unavailable and any
                // timestamp maps to CacheState.Cached; the time itself is not shown.
                PercentChangeText(if ((data as Instant?) == null) CacheState.Unavailable else CacheState.Cached, null, composer, 0, 2)
            }
            6 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 6: a small "Paste an address" button with the paste icon, using data, a
                // ReceiverActionAdapter, as its click action.
                UiSupport.drawTextButton("Paste an address", data as ReceiverActionAdapter, null, null, ButtonSize.Small, false, null, pasteIcon(), null, false, false, composer, 24582, 0, 1900)
            }
            7 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 7: one label per Investigation source, numbered from 1 in list order. Each
                // status is lowercased in the root locale before matching, so "No-Record" still
                // matches "no-record".
                val list = (data as Investigation).sources
                list.forEachIndexed { index, source ->
                    val status = source.status.lowercase(Locale.ROOT)
                    val prefix = "Source ${index + 1}"
                    // Known statuses map to fixed wording and tone; any other status is shown with
                    // hyphens turned into spaces, in Down tone. For example, index 2 with
                    // "rate-limited" gives "Source 3 · rate limited" in Down, while index 0 with
                    // "needs-key" gives "Source 1 · not connected" in Watch. An empty sources list
                    // draws nothing.
                    val item = when (status) {
                        "responded" -> "$prefix \u00b7 answered" to Tone.Neutral
                        "no-record" -> "$prefix \u00b7 no record" to Tone.Neutral
                        "degraded" -> "$prefix \u00b7 degraded" to Tone.Watch
                        "needs-key" -> "$prefix \u00b7 not connected" to Tone.Watch
                        else -> "$prefix \u00b7 ${status.replace('-', ' ')}" to Tone.Down
                    }
                    IconText(item.first, null, null, item.second, composer, 0, 6)
                }
            }
            8 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 8: one untoned label per ScreenMatch label, in list order. Duplicates are
                // drawn twice and an empty list draws nothing.
                val list2 = (data as ScreenMatch).labels
                list2.forEach { item ->
                    IconText(item, null, null, null, composer, 0, 14)
                }
            }
            9 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 9: badges for a MarketAsset. The risk text gets " risk" appended and is
                // toned by parseSeverity of the same text, e.g. "high" gives "high risk".
                val asset = data as MarketAsset
                IconText(asset.risk + " risk", null, null, parseSeverity(asset.risk), composer, 0, 6)
                // The momentum label sits in its own replace group, so whether it appears does not
                // shift the slots of the badge after it. Momentum.Unknown shows nothing; any other
                // value shows its enum name, lowercased, after "Momentum ".
                composer.startReplaceGroup(-1593487363)
                val unknown = Momentum.Unknown
                val momentum = asset.momentum
                if (momentum != unknown) { val name = momentum.name; IconText("Momentum ${name.lowercase(Locale.ROOT)}", null, null, null, composer, 0, 14) }
                composer.endReplaceGroup()
                // Any non-null disagreement value, whatever its content, adds a Watch-toned
                // "Providers disagree" badge.
                if (asset.disagreement != null) {
                    IconText("Providers disagree", null, null, Tone.Watch, composer, 3078, 6)
                }
            }
            // Slot 10: a small "Try again" button.
            10 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // data is the retry action.
                UiSupport.drawTextButton("Try again", data as () -> Unit, null, null, ButtonSize.Small, false, null, null, null, false, false, composer, 24582, 0, 2028)
            }
            11 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 11: a ClaimMark's title, toned Watch when qualified and Live otherwise,
                // then its untoned subtitle, then its error text in Down tone only when error is
                // non-null.
                val mark = data as ClaimMark
                IconText(mark.title, null, null, if (mark.qualified) Tone.Watch else Tone.Live, composer, 0, 6)
                IconText(mark.subtitle, null, null, null, composer, 0, 14)
                mark.error?.let { IconText(it, null, null, Tone.Down, composer, 3072, 6) }
            }
            12 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 12: a Watch-toned "Qualified" badge when the ShownState's mark is
                // qualified. It sits in a replace group so toggling it does not disturb the error
                // label after it, which appears only when the mark's error is non-null.
                composer.startReplaceGroup(1871079592)
                val shown = data as ShownState
                if (shown.mark.qualified) { IconText("Qualified", null, null, Tone.Watch, composer, 3078, 6) }
                composer.endReplaceGroup()
                shown.mark.error?.let { IconText(it, null, null, Tone.Down, composer, 3072, 6) }
            }
            13 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 13: a "Clear the search" button. The remembered click lambda calls the
                // given (String) -> Unit with an empty string and is rebuilt only when a different
                // callback is passed.
                composer.startReplaceGroup(-788604577)
                val onClear = data as Function1<String, Unit>
                val changed = composer.changed(onClear)
                var clear = composer.rememberedValue()
                if (changed || clear == emptySlot) {
                    clear = { onClear("") }
                    composer.updateRememberedValue(clear)
                }
                val clearAction = clear as () -> Unit
                composer.endReplaceGroup()
                UiSupport.drawTextButton("Clear the search", clearAction, null, null, ButtonSize.Small, false, null, null, null, false, false, composer, 24582, 0, 2028)
            }
            14 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 14: badges for a ReportExport. It shows "Watermarked" when the report is
                // watermarked, then either "With sources" or "No source appendix", then a size and
                // format line.
                composer.startReplaceGroup(167263571)
                val report = data as ReportExport
                if (report.watermarked) { IconText("Watermarked", null, null, Tone.Watch, composer, 3078, 6) }
                composer.endReplaceGroup()
                val appendix = report.sourceAppendix
                // The appendix counts as present only if it is neither blank nor exactly "none".
                // For example, "", "  " and "none" all give the Down-toned "No source appendix",
                // while "None" with a capital counts as present.
                if (!appendix.isBlank() && appendix != "none") {
                    composer.startReplaceGroup(890312341)
                    IconText("With sources", null, null, null, composer, 6, 14)
                    composer.endReplaceGroup()
                } else { composer.startReplaceGroup(890382649)
                    IconText("No source appendix", null, null, Tone.Down, composer, 3078, 6)
                    composer.endReplaceGroup() }
                // Joins ApiErrors.formatSize of the report size and report.formatLabel() with a
                // middle dot.
                IconText("${ApiErrors.formatSize(report.size)} \u00b7 ${report.formatLabel()}", null, null, null, composer, 0, 14)
            }
            15 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slots 15 and 16 draw plain text through CacheBadge.TextComposable. Slot 15 takes
                // a ConditionSpec's text, and slot 16 expects data to be the String itself.
                CacheBadge.TextComposable((data as ConditionSpec).text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            16 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                CacheBadge.TextComposable(data as String, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            17 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Slot 17: emits a full-width Box node by hand, padded horizontally by the default
                // padding and aligning its child to the top centre. Inside it, data, a
                // ComposableLambda, is placed in a ClickableBox whose width is capped at
                // FuturesDeskScreen.spacing.
                val outer = modifier.fillMaxWidth(1.0f).padding(horizontal = ComposeHelpers.defaultPadding(composer))
                val measure = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
                val groupKey = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val inner = composer.materialize(outer)
                val con = ComposeUiNode.Constructor
                // Node emission keeps this order: start a reusable node, create it when inserting
                // or reuse the existing one, then set the measure policy, locals, key hash and
                // modifier, emit the children and call endNode. Every startReusableNode needs a
                // matching endNode, or the groups are left unbalanced.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(con)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measure, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is remembered in the node's group. It is pushed to the
                // node only on insertion or when the remembered hash differs, so an unchanged
                // recomposition skips that update.
                if (composer.inserting || composer.rememberedValue() != groupKey) {
                    composer.updateRememberedValue(groupKey)
                    composer.apply(groupKey, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(inner, ComposeUiNode.SetModifier)
                val content = data as ComposableLambda
                // The content is wrapped by rememberComposableLambda under a fixed key, so the
                // same wrapper instance is reused across recompositions. The wrapper forwards the
                // composer and flags to content unchanged.
                ClickableBox(modifier.widthIn(max = FuturesDeskScreen.spacing).fillMaxWidth(1.0f), HorizontalAlignment.None, null, 0L, null, rememberComposableLambda(-707988132, true, { innerComposer: Composer, innerFlags: Int -> content.invoke(innerComposer, innerFlags) }, composer), composer, 196662, 28)
                composer.endNode()
            }
            // Slots 18 and 19 return straight from their helpers, which run their own skip check.
            18 -> return renderStopState(composer, flags)
            19 -> return renderPlacedAction(composer, flags)
            else -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return unit
                }
                // Fallback for any other slot: a static preview card. data must be a Modifier,
                // which is given PreviewSizes.height and the theme background. An outer column
                // node is then emitted by hand, holding a header row, a hairline divider and a
                // padded body box.
                val theme = RoomTheme.current(composer)
                val cardShape = RoundedCornerShape(Corners.card)
                val previewHeight = PreviewSizes.height
                val sideOuter = (data as Modifier).height(previewHeight)
                val background = theme.background
                val rectangle = RectangleShape
                val edged = sideOuter.background(background, rectangle)
                composer.startReplaceGroup(614747681)
                // The draw block is remembered with no key, so it is created once at this position
                // and the same instance goes to DrawModifier.draw on every recomposition.
                var onDraw = composer.rememberedValue()
                if (onDraw == emptySlot) { onDraw = { _: Any? -> }
                    composer.updateRememberedValue(onDraw) }
                val drawBlock = onDraw as Function1<Any?, Unit>
                composer.endReplaceGroup()
                val layered = DrawModifier.draw(edged, drawBlock)
                val column = Arrangement.Top
                val horizontal = Alignment.Start
                // The outer column uses top arrangement and start alignment. con is reused for
                // every node emitted below.
                val columnPolicy = columnMeasurePolicy(column, horizontal, composer, 0)
                val groupKey = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val inner = composer.materialize(layered)
                val con = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(con)
                } else {
                    composer.useNode()
                }
                val setMeasure = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasure)
                val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(locals, setLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != groupKey) {
                    composer.updateRememberedValue(groupKey)
                    composer.apply(groupKey, setKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(inner, setModifier)
                val rootModifier = Modifier
                val pad1 = 6.dp
                val pad2 = 5.dp
                // Header row: 6 dp horizontal and 5 dp vertical padding, with children spaced by
                // Spacing.tight and centred vertically. It holds the Prism room badge and a 22 by
                // 4 dp accent bar.
                val header = rootModifier.padding(horizontal = pad1, vertical = pad2)
                val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(Spacing.tight), Alignment.CenterVertically, composer, 48)
                val groupKey2 = composer.compoundKeyHash
                val locals2 = composer.currentCompositionLocalMap
                val inner2 = composer.materialize(header)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(con)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasure)
                Updater<ComposeUiNode>(composer).set(locals2, setLocals)
                if (composer.inserting || composer.rememberedValue() != groupKey2) {
                    composer.updateRememberedValue(groupKey2)
                    composer.apply(groupKey2, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(inner2, setModifier)
                RoomBadge.icon(Room.Prism, null, true, composer, 390, 2)
                val badge = rootModifier.width(22.dp).height(4.dp)
                val radius = Corners.bar
                val badgeShape = RoundedCornerShape(radius)
                val badgeColor = theme.accent
                Box(badge.background(badgeColor, badgeShape), composer, 0)
                // Closes the header row only. The outer column stays open, so the divider and the
                // body become its next children.
                composer.endNode()
                // A full-width divider, Strokes.hairline high, in the RoomBadge line colour.
                Box(rootModifier.fillMaxWidth(1.0f).height(Strokes.hairline).background(RoomBadge.colors(composer).line, rectangle), composer, 0)
                // Body box padded 6 dp at the start, 7 dp on top and 9 dp at the end, aligning its
                // child to the top start.
                val body = rootModifier.padding(start = pad1, top = 7.dp, end = 9.dp)
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val groupKey3 = composer.compoundKeyHash
                val locals3 = composer.currentCompositionLocalMap
                val inner3 = composer.materialize(body)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(con)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasure)
                Updater<ComposeUiNode>(composer).set(locals3, setLocals)
                if (composer.inserting || composer.rememberedValue() != groupKey3) {
                    composer.updateRememberedValue(groupKey3)
                    composer.apply(groupKey3, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(inner3, setModifier)
                // Inner card: full width, surface colour, a 1.5 dp border in the theme border
                // colour and 5 dp padding. It lays out its children in a column spaced 3 dp apart.
                val text = UiSupport.drawBoxContainer(rootModifier.fillMaxWidth(1.0f), cardShape).background(theme.surface, cardShape)
                val textModifier = text.border(1.5.dp, theme.border, cardShape).padding(pad2)
                val gap = 3.dp
                val textPolicy = columnMeasurePolicy(Arrangement.spacedBy(gap), horizontal, composer, 6)
                val groupKey4 = composer.compoundKeyHash
                val locals4 = composer.currentCompositionLocalMap
                val inner4 = composer.materialize(textModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(con)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(textPolicy, setMeasure)
                Updater<ComposeUiNode>(composer).set(locals4, setLocals)
                if (composer.inserting || composer.rememberedValue() != groupKey4) {
                    composer.updateRememberedValue(groupKey4)
                    composer.apply(groupKey4, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(inner4, setModifier)
                // Three shapes are stacked in the card: a 14 by 3 dp muted bar, a 24 by 6 dp
                // accent bar, and a 20 by 5 dp highlight chip with a 0.5 dp edge.
                val dotModifier = rootModifier.width(14.dp).height(gap)
                val dotShape = RoundedCornerShape(radius)
                Box(dotModifier.background(theme.muted, dotShape), composer, 0)
                Box(rootModifier.width(24.dp).height(pad1).background(badgeColor, RoundedCornerShape(radius)), composer, 0)
                val bar = rootModifier.width(20.dp).height(pad2)
                val highlight = theme.highlight
                val barRadius = Corners.chip
                val barShape = RoundedCornerShape(barRadius)
                val barModifier = bar.background(highlight.fill, barShape)
                val barShape2 = RoundedCornerShape(barRadius)
                Box(barModifier.border(0.5.dp, highlight.edge, barShape2), composer, 0)
                // These three endNode calls close, innermost first, the card column, the body box
                // and the outer column. Their order must mirror the opens above.
                composer.endNode()
                composer.endNode()
                composer.endNode()
            }
        }
        // Every branch that draws falls through to here, so the result is always Unit.
        return unit
    }
}
