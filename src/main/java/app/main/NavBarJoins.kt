package app.main

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.NavItem
import app.ui.compose

/**
 * `NavigationBar.drawRuleList(items, selected, onSelect, modifier, composer, changed)`: app.ui's bottom bar,
 * [app.ui.NavigationBar], in compiled form. Java calls that file by its facade name, which Kotlin can't name.
 */
object NavigationBar {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun drawRuleList(items: ArrayList<Any?>, selected: Int, onSelect: (Any?) -> Any?, modifier: Modifier?, composer: Composer, changed: Int) =
        compose(composer) { app.ui.NavigationBar(items as List<NavItem>, selected, { onSelect(it) }, modifier ?: Modifier) }
}

/** `RuleTabs(items, selected, onSelect, composer, changed)`: the tabs in a rail, [NavRail], in compiled form. */
@Suppress("UNCHECKED_CAST")
fun RuleTabs(items: ArrayList<Any?>, selected: Int, onSelect: (Any?) -> Any?, composer: Composer, changed: Int) =
    compose(composer) { NavRail(items as List<Any>, selected) { onSelect(it) } }
