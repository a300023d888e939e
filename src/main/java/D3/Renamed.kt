@file:Suppress("UNCHECKED_CAST")

package D3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package D3, where R8
 * merged statics of several Compose classes (rememberSaveable, Saver, materialize, border); each member
 * points at the real one of the versions in the build.
 */

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp
import O0.colorOf
import app.ui.composeResult
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.quote.AlertResult
import com.ixrerio.world.design.describeAge
import com.ixrerio.world.design.fetchedAt
import com.ixrerio.world.design.lastValue
import java.time.Instant

/** `D3.e_2(save, restore)`: `Saver(save, restore)`. */
fun e_2(save: Any, restore: Any): Saver<Any?, Any> =
    Saver(save as SaverScope.(Any?) -> Any?, restore as (Any) -> Any?)

object f_2 {
    /** `composer.materialize(modifier)`. */
    @JvmStatic fun U(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)

    /**
     * `rememberSaveable(*inputs, saver = saver, init = init)` (R8 dropped the key, which every caller leaves
     * null); bit 1 of [defaults] is the saver's default, `autoSaver()`.
     */
    @JvmStatic fun X(inputs: Array<*>, saver: Saver<*, *>?, init: () -> Any?, composer: Composer, changed: Int, defaults: Int): Any? =
        composeResult(composer) {
            rememberSaveable<Any>(
                *inputs,
                saver = if (defaults and 0x2 != 0) autoSaver() else saver as Saver<Any, out Any>,
                init = init as () -> Any,
            )
        }

    /** `modifier.border(width, color, shape)`. */
    @JvmStatic fun j(width: Any?, color: Any?, modifier: Modifier, shape: Shape): Modifier =
        modifier.border(androidx.compose.foundation.layout.dpOf(width), colorOf(color), shape)

    // Project reading helpers that R8 merged into D3.f_2 (com.ixrerio.world.design).
    /** `reading.lastValue`. */
    @JvmStatic fun P(reading: AlertResult): Any? = reading.lastValue

    /** `reading.fetchedAt`. */
    @JvmStatic fun N(reading: AlertResult): Instant? = reading.fetchedAt

    /** The age of a reading fetched [at], told against [now]; null when the time is unknown. */
    @JvmStatic fun W(at: Instant?, now: Instant?): String? = at?.let { describeAge(it, now!!) }

    /** The spoken description of a reading tile: the label with the spoken value, then the age when known. */
    @JvmStatic fun F(@Suppress("UNUSED_PARAMETER") shown: Any?, label: String, spokenValue: String, age: String?): String =
        listOfNotNull("$label $spokenValue", age).joinToString(", ")
}

/** `D3.p_2`: WorkManager's `WorkSpec`; `a` is its `id`, `t` its `generation`. */
typealias p_2 = WorkSpec
val WorkSpec.a: String get() = id
val WorkSpec.t: Int get() = generation

/** `D3.j_2`: `WorkGenerationalId`. */
typealias j_2 = WorkGenerationalId


