/*
 * Connects Android view translation, available from API 31, to Compose semantics.
 * buildTranslationRequests turns each known node's text into a ViewTranslationRequest for the
 * system. onTranslationResponses takes the translated results back and moves to the main thread,
 * where applyTranslationResponses writes them into nodes through their text substitution action.
 * Virtual ids are narrowed from Long to Int to look up nodes in currentSemanticsNodes.
 */
package app.mapping

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.annotation.RequiresApi
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.function.Consumer

fun AndroidContentCaptureManager.onTranslationResponses(
    responses: LongSparseArray<ViewTranslationResponse>,
) {
    // Below Android S the translation classes do not exist, so responses are dropped.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
        applyTranslationResponses(responses)
    } else {
        // Semantics actions change UI state, so responses arriving off the main thread are posted
        // to the view's UI thread.
        view.post { applyTranslationResponses(responses) }
    }
}

/** Hands each translated text to the text substitution action of its semantics node. */
@RequiresApi(Build.VERSION_CODES.S)
fun AndroidContentCaptureManager.applyTranslationResponses(
    responses: LongSparseArray<ViewTranslationResponse>,
) {
    for (i in 0 until responses.size()) {
        val virtualId = responses.keyAt(i)
        // An id missing its response, text, node or substitution action is skipped without
        // stopping the loop.
        val response = responses.get(virtualId) ?: continue
        val text = response.getValue(ViewTranslationRequest.ID_TEXT)?.text ?: continue
        val semanticsNode = currentSemanticsNodes[virtualId.toInt()]?.semanticsNode ?: continue
        val action = semanticsNode.unmergedConfig.getOrNull(SemanticsActions.SetTextSubstitution)?.action ?: continue
        action(AnnotatedString(text.toString()))
    }
}

@RequiresApi(Build.VERSION_CODES.S)
fun AndroidContentCaptureManager.buildTranslationRequests(
    virtualIds: LongArray,
    requestsCallback: Consumer<ViewTranslationRequest>,
) {
    for (virtualId in virtualIds) {
        val semanticsNode = currentSemanticsNodes[virtualId.toInt()]?.semanticsNode ?: continue
        // Pairs the host view's autofill id with the node id as the virtual child id.
        val builder = ViewTranslationRequest.Builder(view.autofillId, semanticsNode.id.toLong())
        // Several text segments are joined with newlines, and a node without a Text property sends
        // no request.
        semanticsNode.unmergedConfig.getOrNull(SemanticsProperties.Text)?.let { list ->
            builder.setValue(
                ViewTranslationRequest.ID_TEXT,
                TranslationRequestValue.forText(AnnotatedString(list.joinToString("\n"))),
            )
            requestsCallback.accept(builder.build())
        }
    }
}
