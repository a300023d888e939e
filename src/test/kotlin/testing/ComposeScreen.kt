package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * Reads what a Compose screen shows under Robolectric (Compose's test rule is not served for 1.10): the
 * first Compose root in the activity's window, its semantics texts, and clicks on a node by its text.
 */
class ComposeScreen(private val activity: Activity) {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun root(): ViewRootForTest {
        fun find(v: View): ViewRootForTest? = (v as? ViewRootForTest)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(activity.window.decorView) ?: error("no Compose root shown")
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root().semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** Every text, editable text and content description shown, in tree order. */
    fun texts(): List<String> { idle(); return nodes().map { it.text() }.filter { it.isNotBlank() } }

    /** Clicks the nearest clickable node at or above the first node whose text contains [text]. */
    fun click(text: String) {
        idle()
        var node: SemanticsNode? = nodes().firstOrNull { it.text().contains(text) } ?: error("\"$text\" not shown in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }.invoke()
        idle()
    }

    /** Types [value] into the editable node whose label or text contains [label]. */
    fun type(label: String, value: String) {
        idle()
        val node = nodes().firstOrNull { it.text().contains(label) && it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: error("no field \"$label\" in ${texts()}")
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }

    /** Writes what the window shows to [file] (needs Robolectric's native graphics mode). */
    fun snapshot(file: File) {
        idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
