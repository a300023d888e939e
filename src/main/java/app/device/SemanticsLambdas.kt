/*
 * A function object whose kind, fixed at construction, chooses the body each call runs: empty or
 * preset semantics blocks, labels taken from a dashboard overview or watch entry, the elements of
 * a serial descriptor, or an entry written as key and element. A value of the wrong type for its
 * kind fails the cast.
 */
package app.device

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.dashboard.DashboardOverview
import app.dashboard.WatchEntry
import app.format.formatMoney
import app.format.formatPrice
import app.ui.DefaultSupplier

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class SemanticsLambdas(private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        // Empty clearAndSetSemantics blocks: the node keeps no semantics of its own.
        0, 2, 3 -> {
            value as SemanticsPropertyReceiver
            Unit
        }
        1, 12, 13, 14 -> {
            o1.u_2.f(value as SemanticsPropertyReceiver, 0)
            Unit
        }
        4 -> (value as DashboardOverview).projects.size.toString()
        5 -> "${(value as DashboardOverview).projects.size} projects"
        // Pending payments are counted ignoring case, so pending and PENDING both count.
        6 -> (value as DashboardOverview).payments
            .count { it.status.equals("pending", ignoreCase = true) }
            .toString()
        7 -> formatMoney((value as DashboardOverview).summary.total)
        8 -> (value as DashboardOverview).summary.count.toString()
        // A null price reads as an em dash.
        9 -> (value as Double?)?.let { formatPrice(it) } ?: "\u2014"
        10 -> (value as WatchEntry).name
        11 -> {
            o1.u_2.d(value as SemanticsPropertyReceiver)
            Unit
        }
        15 -> {
            val builder = value as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", w6.o_2(DefaultSupplier(16)))
            builder.element("JsonNull", w6.o_2(DefaultSupplier(17)))
            builder.element("JsonLiteral", w6.o_2(DefaultSupplier(18)))
            builder.element("JsonObject", w6.o_2(DefaultSupplier(19)))
            builder.element("JsonArray", w6.o_2(DefaultSupplier(20)))
            Unit
        }
        else -> {
            // Every other kind takes a map entry and writes what x6.v_2.a appends for the key,
            // then a colon, then the element's string form.
            @Suppress("UNCHECKED_CAST")
            val (key, element) = value as Map.Entry<String, w6.l_2>
            buildString {
                x6.v_2.a(this, key)
                append(':')
                append(element)
            }
        }
    }
}
