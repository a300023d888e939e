package app.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.dashboard.ManagedPosition
import app.dashboard.ReportExport

/** Whether the password behind the visibility toggle is shown. */
fun isPasswordShown(visible: MutableState<Boolean>): Boolean = visible.value

/** A card's elevation under the name the content slots pass it by. */
typealias HorizontalAlignment = Elevation

/** [rememberComposableLambda][androidx.compose.runtime.internal.rememberComposableLambda] for callers that hold the composer. */
fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda =
    composableLambda(composer, key, tracked, block)

/**
 * [content] as the composable lambda instance that compiled-form callees take: one the compiler already made
 * passes as it is, since wrapping it again gives a lambda that refuses its own arity when called.
 */
@androidx.compose.runtime.Composable
fun slotLambda(key: Int, content: Any): ComposableLambda =
    content as? ComposableLambda ?: androidx.compose.runtime.internal.rememberComposableLambda(key, true, content)

/** A position's stop: "failed", "attached", or anything else for none. */
val ManagedPosition.stopState: String get() = protection

/** Who placed a position: "bot" when the desk's bot manages it. */
val ManagedPosition.placedBy: String get() = ownership

/** A report's size in bytes, or null when it was not recorded. */
val ReportExport.size: Long? get() = byteSize

/** An accent used as a background: its base colour. */
fun Modifier.background(accent: AccentColors, shape: Shape): Modifier = background(accent.base, shape)

/** A single colour used as an accent: it is its own fill. */
val Color.fill: Color get() = this

/** A single colour used as an accent: it is its own edge. */
val Color.edge: Color get() = this

/** A claim mark's headline: its confidence. */
val app.entity.ClaimMark.title: String get() = confidence

/** A claim mark's second line: where the claim comes from. */
val app.entity.ClaimMark.subtitle: String get() = source

/** A claim mark's warning line: its open disputes, or null. */
val app.entity.ClaimMark.error: String? get() = disputes

/** A stored board row's headline: its symbol. */
val app.rewind.StoredBoardRow.title: String get() = symbol

/** A stored board row's second line: its chain's name. */
val app.rewind.StoredBoardRow.subtitle: String get() = app.quote.UsdFormat.chainDisplayName(chain)
