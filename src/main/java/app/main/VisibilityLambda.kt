package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.ui.NavigationBar
import java.util.ArrayList

public class VisibilityLambda(
    @JvmField val content: ArrayList<Any?>,
    @JvmField val index: Int,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 draws the rule tabs and every other kind draws the rule list. p1 and p3 are only cast
     * and never read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer: Composer = p2 as Composer
                (p3 as Number).toInt()
                RuleTabs(content, index, callback, composer, 0)
                return Unit
            }

            else -> {
                p1 as AnimatedVisibilityScope
                val composer: Composer = p2 as Composer
                (p3 as Number).toInt()
                NavigationBar.drawRuleList(content, index, callback, null, composer, 0)
                return Unit
            }
        }
    }
}
