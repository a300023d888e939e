/*
 * Renders a row of three small buttons, Watch, Case and Open, for one market asset, as a
 * composable lambda that takes a modifier, a composer and change flags. The modifier's change
 * state is folded into dirty bits. Those bits either let the whole body be skipped or are
 * forwarded to each ActionButton. Watch and Case wrap their callbacks together with colors in a
 * remembered PressEventAction, while Open receives onOpen directly. All three buttons are disabled
 * when readOnly is set.
 */
package app.board

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import app.dashboard.MarketAsset
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.CommitEventSink
import app.ui.PressEventAction
import app.ui.buttons.ActionButton

/** Case action cluster content: watch, open a case, and open buttons. */
class CaseActionsContent(
    val showIcons: Boolean,
    val caseInfo: MarketAsset,
    val readOnly: Boolean,
    val colors: CommitEventSink,
    val onWatch: () -> Unit,
    val onOpenCase: () -> Unit,
    val onOpen: () -> Unit,
) : (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        each: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits masked by 6 hold the modifier's change state; when the caller left them at zero,
        // the composer is asked, which sets 4 for changed or 2 for unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(each)) 4 else 2
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val style = ButtonStyle.Outline
            val size = ButtonSize.Small
            val watchIcon: ImageVector? = if (showIcons) Icons.Outlined.StarBorder else null
            val watchDescription = "Watch ${caseInfo.name}"
            val enabled = !readOnly
            val composerImpl = composer
            composerImpl.startReplaceGroup(1107842792)
            val watchInvalid = composerImpl.changedInstance(colors) or composerImpl.changed(onWatch)
            var watchAction = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Using or rather than || runs both changed checks on every pass, so each stored input
            // is compared each time; the action is rebuilt only when one of them differs or the
            // slot is still empty.
            if (watchInvalid || watchAction == empty) {
                watchAction = PressEventAction(colors, onWatch, 4)
                composerImpl.updateRememberedValue(watchAction)
            }
            val onWatchPressed = watchAction as () -> Unit
            composerImpl.endReplaceGroup()
            // Moves the modifier's change bits to the place ActionButton reads for its third
            // argument; for example, dirty 4 gives 256 and dirty 2 gives 128, both kept by the
            // 0x380 mask.
            val modifierChanged = (dirty shl 6) and 0x380
            val buttonChanged = modifierChanged or 0x6c06
            ActionButton(
                "Watch", onWatchPressed, each, style, size, false, null, watchIcon, watchDescription, false,
                enabled, composerImpl, buttonChanged, 0, 608,
            )
            val caseIcon: ImageVector? = if (showIcons) Icons.Outlined.FolderOpen else null
            val name = caseInfo.name
            val caseDescription = "Open a case for $name"
            composerImpl.startReplaceGroup(1107859815)
            val caseInvalid = composerImpl.changedInstance(colors) or composerImpl.changed(onOpenCase)
            var caseAction = composerImpl.rememberedValue()
            if (caseInvalid || caseAction == empty) {
                caseAction = PressEventAction(colors, onOpenCase, 5)
                composerImpl.updateRememberedValue(caseAction)
            }
            val onCasePressed = caseAction as () -> Unit
            composerImpl.endReplaceGroup()
            ActionButton(
                "Case", onCasePressed, each, style, size, false, null, caseIcon, caseDescription, false,
                enabled, composerImpl, buttonChanged, 0, 608,
            )
            val openIcon: ImageVector? = if (showIcons) Icons.AutoMirrored.Outlined.OpenInNew else null
            val openDescription = "Open $name"
            // Open has no remembered wrapper and passes a null style, with its own flag constants
            // instead of buttonChanged.
            ActionButton(
                "Open", onOpen, each, null, size, false, null, openIcon, openDescription, false,
                enabled, composerImpl, modifierChanged or 0x6006, 0, 616,
            )
        }
    }
}
