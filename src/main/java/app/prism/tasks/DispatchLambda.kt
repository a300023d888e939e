/*
 * Packs many unrelated one-argument functions into one class: kind picks a branch of invoke, and
 * receiver holds the value that branch captured. Each branch casts receiver and the argument to
 * the types it needs, so pairing a kind with the wrong values throws ClassCastException. Branches
 * build display text (returned, or passed with an o1.k_2 to o1.u_2.e), open a link in a browser,
 * append elements to a t6.a_2 builder or delegate to receiver. ReadOnlyMap.toString uses kind 1
 * for its entries.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.prism.tasks

import app.address.AddressParts
import app.dalvitia.WatchListViewModel
import app.dalvitia.WatchOrder
import app.dashboard.AlertCondition
import app.dashboard.CaseFile
import app.dashboard.ConditionSpec
import app.dashboard.DeepAnalysis
import app.dashboard.RiskGuard
import app.dashboard.RoomMetric
import app.dashboard.TradingDesk
import app.entity.ContextLauncher
import app.entity.LabelMapper
import app.mapping.PluralFormat
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import kotlin.math.roundToInt
import kotlinx.serialization.descriptors.SerialDescriptor
import app.export.S7
import v0.T0_2
import v6.k0_2
import v6.l0_2

class DispatchLambda(val kind: Int, val receiver: Any?) : (Any?) -> Any? {

    /**
     * Builds kind 5 with the navigator as receiver.
     */
    constructor(navigator: V2.L_2, options: V2.C_2) : this(5, navigator)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The identity check keeps a collection that contains itself from recursing into its
            // own toString.
            0 -> if (p1 === receiver) "(this Collection)" else p1.toString()
            // Example: an entry a to 1 prints "a=1"; a key or value that is the map itself prints
            // (this Map), for the same reason as in kind 0.
            1 ->
                (p1 as Map.Entry<*, *>).let { e ->
                    val self0 = receiver as Map<*, *>
                    (if (e.key === self0) "(this Map)" else e.key.toString()) + "=" +
                        if (e.value === self0) "(this Map)" else e.value.toString()
                }
            2 -> {
                o1.r_2.p.a(p1 as o1.k_2, receiver as I0.m_2)
                Unit
            }
            3 -> {
                (p1 as e1.U_2).run { (receiver as e1.V_2).place(0, 0) }
                Unit
            }
            4 -> {
                // x in the high 32 bits, y = 0 in the low 32 bits
                val x = ((receiver as T0_2).value as Number).toFloat().roundToInt()
                // Example: 2.6 rounds to 3 and packs as 3 shl 32 = 12884901888; roundToInt throws
                // on NaN.
                D1.j_2((x.toLong() shl 32) or (0L and 0xffffffffL))
            }
            // Yields null at once when the entry's L is null.
            5 ->
                (p1 as V2.k_2).let { backStackEntry ->
                    backStackEntry.L?.let { start ->
                        val arguments = backStackEntry.R
                        arguments.a()
                        val navigator = receiver as V2.L_2
                        // null when the navigator did not navigate; the entry itself when it stayed on the same destination
                        navigator.c(start)?.let { resolved ->
                            if (resolved == start) backStackEntry else
                                navigator.b().b(resolved, resolved.b(arguments.a()))
                        }
                    }
                }
            6 -> {
                // f ends up as the fresh builder's a, which is true, and g ends up as its b.
                val options = p1 as V2.D_2
                options.d = (receiver as V2.z_2).b.j().L.d
                options.f = false
                val builder = V2.N_2().apply {
                    a = true
                }
                options.f = builder.a
                options.g = builder.b
                Unit
            }
            7 -> {
                (receiver as c.j_2).a(p1 as Intent)
                Unit
            }
            8 -> {
                val parts = (receiver as AddressParts).parts
                // Parts [12, Oak, Street, Springfield] read "Address starting 12 Oak, ending
                // Street Springfield"; with three parts, the middle one shows in both halves.
                o1.u_2.e(p1 as o1.k_2, "Address starting " + parts.take(2).joinToString(" ") + ", ending " + parts.takeLast(2).joinToString(" "))
                Unit
            }
            9 -> {
                (receiver as RoomMetric).let { p2 ->
                    o1.u_2.e(p1 as o1.k_2, p2.label + ", " + p2.value)
                }
                Unit
            }
            10 -> {
                (receiver as DeepAnalysis).let { a ->
                    o1.u_2.e(p1 as o1.k_2, "Coverage score " + a.coverageScore + ". " + a.countActiveProviders() + " of " + PluralFormat.formatCount(a.providers.size, "provider") + " set up.")
                }
                Unit
            }
            11 -> !(receiver as Bundle).containsKey(p1 as String)
            12 -> {
                val url = p1 as String
                val launcher = receiver as ContextLauncher
                val context = launcher.context
                // This placeholder address only discovers which apps can browse; the real url is
                // opened below.
                val browsableIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")).addCategory(Intent.CATEGORY_BROWSABLE)

                // Pick a browser for the link: the default handler first, then any other handler,
                // skipping this app, the system resolver and the company's own apps.
                val pm = context.packageManager
                // Exceptions from the package manager leave other null; the default handler
                // repeating in the list is harmless, since only the first match is taken.
                val other = runCatching {
                    val def = pm.resolveActivity(browsableIntent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
                    val handlers = pm.queryIntentActivities(browsableIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        .map { it.activityInfo.packageName }
                    val ownPackage = context.packageName
                    (listOfNotNull(def) + handlers).firstOrNull { pkg ->
                        pkg != ownPackage && pkg != "android" && !pkg.startsWith("com.example.")
                    }
                }.getOrNull()
                var opened = false
                if (other != null) {
                    opened = runCatching {
                        // NEW_TASK lets this start from a non-activity context; a failed start
                        // leaves opened false.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .setPackage(other)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }.isSuccess
                }
                // Both cases, no eligible app and a failed start, surface as
                // IllegalStateException.
                if (!opened) {
                    throw IllegalStateException("no browser")
                }
                Unit
            }
            13 -> {
                (receiver as h1.d0_2).a(p1 as String)
                Unit
            }
            14 -> (receiver as e6.i).c(p1 as Int)
            15 -> {
                o1.u_2.e(p1 as o1.k_2, (receiver as TradingDesk).summary() + " Opens the trading desk.")
                Unit
            }
            16 -> "Room opened for ${(receiver as CaseFile).title()}."
            // A null receiver sets threshold to null.
            17 ->
                (p1 as AlertCondition).copy(threshold = receiver as Double?)
            18 -> {
                // A null spec or unit, or an unlisted unit, reads as "units"; "usd" gives "Value
                // in US dollars".
                o1.u_2.e(p1 as o1.k_2, "Value in " + when ((receiver as ConditionSpec?)?.unit) { "score" -> "score points"
                    "usd" -> "US dollars"
                    "multiple" -> "times"
                    "percent" -> "percent"
                    else -> "units" })
                Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val label = LabelMapper(19) as (Map.Entry<*, *>) -> CharSequence
                o1.u_2.e(p1 as o1.k_2, (receiver as LinkedHashMap<*, *>).entries.joinToString(", ", transform = label))
                Unit
            }
            20 -> {
                val guard = receiver as RiskGuard
                o1.u_2.e(p1 as o1.k_2, guard.label + ": " + guard.detail + ". " + guard.status + ".")
                Unit
            }
            21 -> {
                // p1 is an ordinal; a value outside the range of entries throws
                // IndexOutOfBoundsException.
                val order = WatchOrder.entries[p1 as Int]
                (receiver as WatchListViewModel).selectMovement(order)
                Unit
            }
            22 -> {
                val builder = p1 as t6.a_2
                // The value element's descriptor name embeds the base class read from the
                // receiver.
                builder.element("type", k0_2.b)
                val baseClass = (receiver as r6.c_2).a.c()
                builder.element("value", S7.c("kotlinx.serialization.Polymorphic<$baseClass>", t6.i.e, arrayOf<SerialDescriptor>()))
                Unit
            }
            // Pairs the name at index p1 with b() of the element at that index, as "name: ...".
            23 ->
                (receiver as t6.h_2).let { h ->
                    h.e[p1 as Int] + ": " + h.f[p1].b()
                }
            24 -> Unit
            // Same shape as kind 23, with the element read through i(p1).
            25 ->
                (receiver as v6.Z_2).let { z ->
                    z.e[p1 as Int] + ": " + z.i(p1).b()
                }
            else -> {
                // Every kind not matched above, negatives included, appends elements named first,
                // second and third.
                val a = p1 as t6.a_2
                val l = receiver as l0_2
                a.element("first", l.a.descriptor)
                a.element("second", l.b.descriptor)
                a.element("third", l.c.descriptor)
                Unit
            }
        }
    }
}
