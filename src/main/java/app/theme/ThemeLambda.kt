/*
 * Supplies row content that emits nothing; every kind behaves the same, so its only work is
 * letting the composer skip the group when the caller marks the inputs unchanged.
 */
package app.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/** Empty scope content: draws nothing and only skips when its inputs are unchanged. */
class ThemeLambda(@JvmField val kind: Int) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Skipping needs bit 0x10 set and bit 0x01 clear: changed = 0x10 gives 16 and may
                // skip, while 0x11 gives 17 and does nothing.
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val EmptyContent = ThemeLambda(0)

        @JvmField
        val EmptyContentSecond = ThemeLambda(1)
    }
}
