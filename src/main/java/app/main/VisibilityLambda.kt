/*
 * Provides composable content that draws the rule list in one of two forms chosen by kind: kind 0
 * uses RuleTabs and any other kind uses NavigationBar.drawRuleList. Both forms pass the same
 * content, index and callback with changed flags of 0. The first argument and the incoming flags
 * are cast but not used.
 */
package app.main

import app.ui.NavigationBar
import java.util.ArrayList

public class VisibilityLambda(
    @JvmField val content: ArrayList<Any?>,
    @JvmField val index: Int,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as V.B_2
                val composer: v0.l_2 = p2 as v0.l_2
                (p3 as Number).toInt()
                RuleTabs(content, index, callback, composer, 0)
                return Unit
            }

            else -> {
                p1 as V.B_2
                val composer: v0.l_2 = p2 as v0.l_2
                (p3 as Number).toInt()
                NavigationBar.drawRuleList(content, index, callback, null, composer, 0)
                return Unit
            }
        }
    }
}
