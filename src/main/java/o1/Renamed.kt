package o1

/*
 * Compatibility layer: the names the first commit uses for androidx.compose.ui.semantics classes and members
 * under renamed (R8-style) names in package o1, each pointing at the real class or member of ui 1.10.5.
 */

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

/** `o1.k_2`: the semantics receiver. */
typealias k_2 = SemanticsPropertyReceiver

/** `o1.h_2(value)`: the role of that value (`Role.Button` is 0, `Role.Checkbox` 1, …). */
fun h_2(value: Int): Role = when (value) {
    0 -> Role.Button
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    6 -> Role.DropdownList
    7 -> Role.ValuePicker
    else -> Role.Carousel
}

/** `o1.m_2`: the semantics modifiers. */
object m_2 {
    /** `modifier.clearAndSetSemantics(block)`. */
    @JvmStatic fun a(modifier: Modifier, block: (SemanticsPropertyReceiver) -> Unit): Modifier = modifier.clearAndSetSemantics(block)

    /** `modifier.semantics(mergeDescendants, block)`. */
    @JvmStatic fun b(modifier: Modifier, mergeDescendants: Boolean, block: (SemanticsPropertyReceiver) -> Unit): Modifier =
        modifier.semantics(mergeDescendants, block)
}

/** `o1.u_2`: semantics property setters. */
object u_2 {
    /** `heading()`. */
    @JvmStatic fun d(receiver: SemanticsPropertyReceiver) = receiver.heading()

    /** `contentDescription = description`. */
    @JvmStatic fun e(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    /** `liveRegion = LiveRegionMode(mode)` (0 `Polite`, 1 `Assertive`). */
    @JvmStatic fun f(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }
}

/** `o1.r_2.z`: `SemanticsProperties.Text`. */
object r_2 {
    @JvmField val z: SemanticsPropertyKey<List<AnnotatedString>> = SemanticsProperties.Text
}

/** `receiver.i(key, value)`: `receiver[key] = value`. */
fun <T> SemanticsPropertyReceiver.i(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
