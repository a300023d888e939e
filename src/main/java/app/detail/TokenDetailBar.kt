package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.domain.model.TokenDetail
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose
import app.uikit.UiSupport

/*
 * The sticky top bar of a token's detail list (the board's header item, BoardHeaderContent kind 1).
 */

/** The state of a token's detail screen the top bar is drawn for. */
class TokenDetailState

/** The top bar's content: back, and the token's name and symbol over its chain. */
class TopBarContent(
    private val detail: TokenDetail,
    private val onBack: () -> Unit,
    @Suppress("unused") private val state: TokenDetailState,
    @Suppress("unused") private val first: MutableState<*>,
    @Suppress("unused") private val second: MutableState<*>,
    @Suppress("unused") private val third: MutableState<*>,
    @Suppress("unused") private val fourth: MutableState<*>,
    @Suppress("unused") private val fifth: MutableState<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        compose(composer) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                UiSupport.drawStyledButton(Icons.AutoMirrored.Outlined.ArrowBack, "Back", onBack)
                Column {
                    Text("${detail.name} (${detail.symbol})", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
                    Text(detail.chain, color = RoomTheme.colors.muted, style = TypeScale.caption)
                }
            }
        }
    }
}

/** A bar that stays on top of the list while it scrolls, holding [content]. */
fun StickyTopBar(content: ComposableLambda, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
    compose(composer) {
        Box(Modifier.fillMaxWidth().background(RoomTheme.colors.ground).padding(horizontal = Spacing.screenHorizontal, vertical = Spacing.sm)) {
            content.invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}
