package testing

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.preferences.PreferenceUtils
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Reads what a Compose screen shows under Robolectric (Compose's test rule is not served for 1.10): the
 * Compose roots in the activity's window, their semantics texts, and clicks on a node by its text.
 */
class ComposeScreen(val activity: Activity) {
    /**
     * Lets the screen settle: frames come only as the clock moves (the app's shimmer runs forever), and the
     * network's answers come on other threads, so the clock moves until what is shown has stayed the same
     * for a while, within a bound.
     */
    fun idle() {
        var last: List<String>? = null
        var still = 0
        var rounds = 0
        while (still < 15 && rounds++ < 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(40)
            val now = nodes().map { it.text() }
            if (now == last) still++ else { still = 0; last = now }
        }
    }

    companion object {
        /**
         * Starts [type] (with [intent], as a launcher or a link does) as the app does on a first start, with frames drawn only as the clock moves. The
         * preferences' store lives as long as the process, so what an earlier test wrote is cleared first.
         */
        fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): ComposeScreen {
            runBlocking { PreferenceUtils.loadDataStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
            // The host's network has no capabilities until given some: a validated internet connection, as a phone online has.
            val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            ShadowChoreographer.setPaused(true)
            return ComposeScreen(Robolectric.buildActivity(type, intent).setup().get()).also { it.idle() }
        }
    }

    /** Every Compose root in the activity's window, outermost first. */
    private fun roots(): List<ViewRootForTest> {
        val out = ArrayList<ViewRootForTest>()
        fun find(v: View) {
            if (v is ViewRootForTest) out += v
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(activity.window.decorView)
        return out.ifEmpty { error("no Compose root shown") }
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots().forEach { it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun SemanticsNode.text(): String = listOfNotNull(
        config.getOrNull(SemanticsProperties.Text)?.joinToString(" "),
        config.getOrNull(SemanticsProperties.EditableText)?.text,
        config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    /** The texts of the selected nodes (a selector's chosen option). */
    fun selected(): List<String> {
        idle()
        fun SemanticsNode.all(): String = (listOf(text()) + children.map { it.all() }).filter { it.isNotBlank() }.joinToString(" ")
        return nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map { it.all() }
    }

    /** Lets the screen settle until a node whose text contains [text] shows, for at most about [seconds] seconds. */
    fun waitFor(text: String, seconds: Int = 30) {
        val until = System.nanoTime() + seconds * 1_000_000_000L
        while (nodes().none { it.text().contains(text) }) {
            check(System.nanoTime() < until) { "\"$text\" not shown in ${texts()}" }
            idle()
        }
    }

    /** Every text, editable text and content description shown, in tree order. */
    fun texts(): List<String> { idle(); return nodes().map { it.text() }.filter { it.isNotBlank() } }

    /** Clicks the nearest clickable node at or above the first node whose text is [text], else contains it, once one shows; a disabled one refuses. */
    fun click(text: String) {
        waitFor(text)
        idle()
        val shown = nodes()
        var node: SemanticsNode? = shown.firstOrNull { it.text() == text } ?: shown.firstOrNull { it.text().contains(text) }
            ?: error("\"$text\" not shown in ${texts()}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "\"$text\" is not clickable" }
        check(node!!.config.getOrNull(SemanticsProperties.Disabled) == null) { "\"$text\" is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the editable node at or above the first node whose label or text contains [label], once one shows. */
    fun type(label: String, value: String) {
        waitFor(label)
        idle()
        fun SemanticsNode.editable() = config.getOrNull(SemanticsActions.SetText) != null
        val node = nodes().filter { it.text().contains(label) }
            .firstNotNullOfOrNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.editable() } }
            ?: error("no field \"$label\" in ${texts()}")
        node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
        idle()
    }

    /** Moves the first slider shown to [value], as an accessibility service does. */
    fun slide(value: Float) {
        idle()
        checkNotNull(nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetProgress)?.action }) { "no slider in ${texts()}" }(value)
        idle()
    }

    /** Sends a finger's [action] (a MotionEvent's, such as ACTION_DOWN) to the middle of the first node whose text contains [text]. */
    fun touch(text: String, action: Int) {
        waitFor(text)
        val middle = nodes().first { it.text().contains(text) }.boundsInWindow.center
        val now = android.os.SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, middle.x, middle.y, 0))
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
