package app.device

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import testing.ComposeScreen

/**
 * Clicks the button whose text is exactly [text] in the dialog shown last: a dialog is a window of its
 * own, which [ComposeScreen] (the activity's window) does not read.
 */
fun ComposeScreen.clickInDialog(text: String) {
    idle()
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: error("no dialog shown")
    val nodes = ArrayList<SemanticsNode>()
    fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
    fun find(v: View) {
        if (v is ViewRootForTest) { v.measureAndLayoutForTest(); walk(v.semanticsOwner.unmergedRootSemanticsNode) }
        if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
    }
    find(dialog.window!!.decorView)
    val node = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
        ?.let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        ?: error("no button \"$text\" in the dialog")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
