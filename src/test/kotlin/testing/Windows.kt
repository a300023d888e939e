package testing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/*
 * Dialogs, menus and popups are windows of their own, which ComposeScreen (the activity's window) does not
 * read: these reach the Compose roots of every window, newest last.
 */

private fun windowNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    val roots = ArrayList<ViewRootForTest>()
    fun find(v: View) {
        if (v is ViewRootForTest) roots += v
        if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
    }
    (field.get(global) as List<*>).filterIsInstance<View>().forEach(::find)
    val out = ArrayList<SemanticsNode>()
    fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
    roots.forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

private fun SemanticsNode.label(): String = listOfNotNull(
    config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
    config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
).joinToString(" ")

/** Clicks the nearest clickable at or above the last node, in any window, whose text contains [text]. */
fun ComposeScreen.clickInWindow(text: String) {
    idle()
    var node: SemanticsNode? = windowNodes().lastOrNull { it.label().contains(text) } ?: error("\"$text\" not shown in any window")
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
    idle()
}

/** Types [values] into the editable fields of the newest window that has any, in their order. */
fun ComposeScreen.typeInWindow(vararg values: String) {
    idle()
    val fields = windowNodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }.takeLast(values.size)
    check(fields.size == values.size) { "${values.size} fields wanted, ${fields.size} shown" }
    fields.zip(values).forEach { (field, value) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
    idle()
}
