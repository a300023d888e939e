@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package x6

import kotlinx.serialization.json.internal.printQuoted

/*
 * Compatibility layer: the names the first commit uses for kotlinx.serialization.json's internal string
 * statics under renamed (R8-style) names in package x6 (kotlinx-serialization-json 1.13.0).
 */

/** `x6.v_2.a(builder, value)`: `builder.printQuoted(value)`, the value as a quoted, escaped JSON string. */
object v_2 {
    @JvmStatic fun a(builder: StringBuilder, value: String) = builder.printQuoted(value)
}
