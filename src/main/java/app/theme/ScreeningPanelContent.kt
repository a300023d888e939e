/*
 * Renders one of several panel parts chosen by slot, with payload cast to the type that slot
 * expects and isDense reused as a flag whose meaning depends on the slot. Slot 0 shows a screen
 * lambda and, when dense, hooks it into nested scrolling driven by NestedScrollEffect. Slot 1
 * draws a rescan button, slot 2 a sources summary, and any other slot an evidence section for a
 * MarketAsset.
 */
package app.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import app.dashboard.MarketAsset
import app.market.showSourcesSummary
import app.mapping.applyPartStyle
import app.mapping.titledSection
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.uikit.drawTextButton

internal class ScreeningPanelContent(
    val slot: Int,
    val payload: Any,
    val isDense: Boolean
) {
    /**
     * Takes the same values in reverse order and accepts only a function as payload.
     */
    constructor(isDense: Boolean, payload: Function<*>, slot: Int) : this(slot, payload, isDense)

    @Composable fun Content(inner: Any?) {
        // The payload must match the type that its slot's branch casts to.
        when (slot) {
            0 -> {
                val padding = inner as PaddingValues
                val screen = payload as @Composable (PaddingValues) -> Unit
                if (isDense) {
                    // A screen height under 480dp counts as compact, and the LaunchedEffect key
                    // restarts the collapse or restore whenever this value flips.
                    val compact = LocalConfiguration.current.screenHeightDp < 480
                    val scrollState = remember { NestedScrollDispatcher() }
                    val connection = remember { ProbeResult() }
                    // Saved across recreation so a restored screen still knows that a collapse was
                    // dispatched and can scroll back.
                    val expandedState = rememberSaveable { mutableStateOf(false) }
                    LaunchedEffect(compact) { NestedScrollEffect(compact, scrollState, expandedState) }
                    Box(
                        modifier = Modifier.fillMaxSize().nestedScroll(connection, scrollState),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false,
                    ) { screen(padding) }
                } else {
                    screen(padding)
                }
            }
            1 -> {
                val onRescan = payload as () -> Unit
                // In this slot isDense means a screening is in progress, so the label changes and
                // the button is disabled.
                val pending = isDense
                drawTextButton(
                    label = if (pending) "Screening…" else "Screen again",
                    onClick = onRescan,
                    size = ButtonSize.Small,
                    style = ButtonStyle.Outline,
                    enabled = !pending,
                    accessibilityLabel = "Screen this address again"
                )
            }
            2 -> {
                val sources = payload as ArrayList<Source>
                val shape = if (isDense) CardPosition.Last else CardPosition.Middle
                showSourcesSummary(sources, shape)
            }
            else -> {
                val asset = payload as MarketAsset
                // An asset with no evidence in a non-dense panel stands alone as Only; otherwise
                // the section opens a card group as First.
                val shape = if (asset.evidence.isEmpty() && !isDense) CardPosition.Only else CardPosition.First
                val sectionModifier = applyPartStyle(Modifier, shape)
                Column(modifier = sectionModifier) {
                    titledSection(title = "Evidence")
                }
            }
        }
    }
}
