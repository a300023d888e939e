package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.time.Instant

/**
 * Where a shown reading stands: live, held (cached), not updating, disputed between sources, or
 * demo data. The status glyph draws each by ordinal.
 */
enum class WalletAddressRoute {
    Live,
    Cached,
    Unavailable,
    Disputed,
    Demo,
    ;

    companion object {
        /**
         * A plain text line for callers in compiled form, with the arguments of the library text:
         * the modifier and style are taken when given, the other arguments keep their defaults.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun TextComposable(
            text: String, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, fontWeight: Any?,
            lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
            onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
        ) = compose(composer) {
            if (style != null) Text(text, modifier ?: Modifier, style = style) else Text(text, modifier ?: Modifier)
        }
    }
}

/** The reading states under the names some screens use. */
typealias CacheBadge = WalletAddressRoute

typealias CacheState = WalletAddressRoute

/** A clock held at [instant], as a stored card shows the time it was read. */
class FixedClock(private val instant: Instant) : com.ixrerio.world.design.ReadingClock() {
    override fun currentInstant(): Instant = instant

    override val clockSource: StyleProvider get() = RememberedInstantState(instant)
}
