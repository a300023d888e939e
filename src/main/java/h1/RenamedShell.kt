@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package h1

/*
 * Compatibility layer (shell's entries): Compose's Android host view under its renamed (R8-style) names in
 * package h1; its end-of-apply listener list is private in ui 1.10.5 and read through reflection.
 */

import androidx.collection.MutableObjectList
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.AndroidComposeView

/** `h1.v_2`: the host view. */
typealias v_2 = AndroidComposeView

/** `view.e1_3`: `endApplyChangesListeners`. */
val AndroidComposeView.e1_3: MutableObjectList<() -> Unit>
    get() = AndroidComposeView::class.java.getDeclaredField("endApplyChangesListeners")
        .also { it.isAccessible = true }.get(this) as MutableObjectList<() -> Unit>

/** `list.f(element)`: `indexOf(element)`; `list.a(element)`: `add(element)`. */
fun <E> MutableObjectList<E>.f(element: E): Int = indexOf(element)
fun <E> MutableObjectList<E>.a(element: E): Boolean = add(element)

/** `view.w()`: `embeddedViewFocusRect`, the focused rect of an embedded view. */
fun AndroidComposeView.w(): Rect? = getEmbeddedViewFocusRect()
