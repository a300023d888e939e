package app.market

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.SkeletonComponents
import app.ui.compose
import app.ui.components.AppComponents
import app.uikit.UiSupport

/*
 * The compiled-form pieces ComposableItemLambda draws, under the names it calls them by.
 */

/** The padded empty box of a placeholder item. */
fun UiSupport.Companion.drawBoxContainer(modifier: Modifier, composer: Composer) = UiSupport.emptyLayout(modifier, composer)

/** A skeleton block of [lines] lines; bit 0 of [defaults]: the modifier takes its default. */
fun SkeletonComponents.SkeletonSurface(modifier: Modifier?, lines: Int, composer: Composer, changed: Int, defaults: Int) =
    compose(composer) { SkeletonSurface(if ((defaults and 0x1) != 0 || modifier == null) Modifier else modifier, lines) }

/** A caption in the secondary ink. */
@Suppress("UNUSED_PARAMETER")
fun AppComponents.Companion.CaptionText(text: String, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
    app.ui.CaptionText(text, modifier, Color.Unspecified, 0, composer, changed, 0xc)
