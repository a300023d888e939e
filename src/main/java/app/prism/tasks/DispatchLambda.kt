@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.prism.tasks

import app.mapping.formatCount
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
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import kotlin.math.roundToInt
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import androidx.compose.runtime.State
import kotlinx.serialization.internal.TripleSerializer

/**
 * One function object whose behaviour is picked by kind. Each branch casts receiver and p1 to its
 * own types, so a receiver that doesn't match kind fails with ClassCastException.
 */
class DispatchLambda(val kind: Int, val receiver: Any?) : (Any?) -> Any? {

    /**
     * This constructor always selects kind 5, with the navigator as receiver.
     */
    constructor(navigator: Navigator<*>, options: NavOptions?) : this(5, navigator)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // If a collection contains itself, it prints a marker instead of recursing until the
            // stack overflows.
            0 -> if (p1 === receiver) "(this Collection)" else p1.toString()
            // The same self-reference guard, for both the key and the value of a map entry.
            // ReadOnlyMap.toString uses it.
            1 ->
                (p1 as Map.Entry<*, *>).let { e ->
                    val self0 = receiver as Map<*, *>
                    (if (e.key === self0) "(this Map)" else e.key.toString()) + "=" +
                        if (e.value === self0) "(this Map)" else e.value.toString()
                }
            2 -> {
                (p1 as SemanticsPropertyReceiver).contentType = receiver as ContentType
                Unit
            }
            3 -> {
                (p1 as Placeable.PlacementScope).run { (receiver as Placeable).placeRelative(0, 0) }
                Unit
            }
            4 -> {
                // x in the high 32 bits, y = 0 in the low 32 bits
                val x = ((receiver as State).value as Number).toFloat().roundToInt()
                // For example, a value of 2.6 rounds to 3, giving 3 shl 32 = 0x0000000300000000.
                IntOffset((x.toLong() shl 32) or (0L and 0xffffffffL))
            }
            5 ->
                (p1 as NavBackStackEntry).let { backStackEntry ->
                    backStackEntry.destination?.let { start ->
                        val arguments = backStackEntry.arguments
                        val navigator = receiver as Navigator<NavDestination>
                        // null when the navigator did not navigate; the entry itself when it stayed on the same destination
                        navigator.navigate(start, arguments, null, null)?.let { resolved ->
                            if (resolved == start) backStackEntry else
                                navigator.state.createBackStackEntry(resolved, resolved.addInDefaultArgs(backStackEntry.arguments))
                        }
                    }
                }
            6 -> {
                val options = p1 as NavOptionsBuilder
                options.popUpTo((receiver as NavHostController).graph.startDestinationId) {
                    inclusive = true
                }
                Unit
            }
            7 -> {
                (receiver as ActivityResultLauncher<Intent>).launch(p1 as Intent)
                Unit
            }
            8 -> {
                val parts = (receiver as AddressParts).parts
                // With fewer than four parts the two halves overlap: [a, b, c] gives "starting a
                // b, ending b c".
                (p1 as SemanticsPropertyReceiver).contentDescription = ("Address starting " + parts.take(2).joinToString(" ") + ", ending " + parts.takeLast(2).joinToString(" "))
                Unit
            }
            9 -> {
                (receiver as RoomMetric).let { p2 ->
                    (p1 as SemanticsPropertyReceiver).contentDescription = (p2.label + ", " + p2.value)
                }
                Unit
            }
            10 -> {
                (receiver as DeepAnalysis).let { a ->
                    (p1 as SemanticsPropertyReceiver).contentDescription = ("Coverage score " + a.coverageScore + ". " + a.countActiveProviders() + " of " + formatCount(a.providers.size, "provider") + " set up.")
                }
                Unit
            }
            // This is true only when the key is absent from the bundle.
            11 -> !(receiver as Bundle).containsKey(p1 as String)
            12 -> {
                val url = p1 as String
                val launcher = receiver as ContextLauncher
                val context = launcher.context
                // This URI only serves to find which apps handle web links. The real url is opened
                // further down.
                val browsableIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")).addCategory(Intent.CATEGORY_BROWSABLE)

                // Pick a browser for the link: the default handler first, then any other handler,
                // skipping this app, the system resolver and the company's own apps.
                val pm = context.packageManager
                // Any PackageManager failure becomes null, which is then treated as having no
                // browser.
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
                        // Flags stay additive on this fresh intent. NEW_TASK is required when
                        // context is not an Activity.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                .setPackage(other)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }.isSuccess
                }
                // Callers must expect this exception whenever no handler qualifies or
                // startActivity throws.
                if (!opened) {
                    throw IllegalStateException("no browser")
                }
                Unit
            }
            13 -> {
                (receiver as UriHandler).openUri(p1 as String)
                Unit
            }
            14 -> (receiver as MatchGroupCollection)[p1 as Int]
            15 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = ((receiver as TradingDesk).summary() + " Opens the trading desk.")
                Unit
            }
            16 -> "Room opened for ${(receiver as CaseFile).title()}."
            17 ->
                (p1 as AlertCondition).copy(threshold = receiver as Double?)
            18 -> {
                // A null spec or an unrecognised unit falls back to "units".
                (p1 as SemanticsPropertyReceiver).contentDescription = ("Value in " + when ((receiver as ConditionSpec?)?.unit) { "score" -> "score points"
                    "usd" -> "US dollars"
                    "multiple" -> "times"
                    "percent" -> "percent"
                    else -> "units" })
                Unit
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val label = LabelMapper(19) as (Map.Entry<*, *>) -> CharSequence
                (p1 as SemanticsPropertyReceiver).contentDescription = ((receiver as LinkedHashMap<*, *>).entries.joinToString(", ", transform = label))
                Unit
            }
            20 -> {
                val guard = receiver as RiskGuard
                (p1 as SemanticsPropertyReceiver).contentDescription = (guard.label + ": " + guard.detail + ". " + guard.status + ".")
                Unit
            }
            21 -> {
                // p1 is an ordinal into WatchOrder.entries. An out-of-range value throws
                // IndexOutOfBoundsException.
                val order = WatchOrder.entries[p1 as Int]
                (receiver as WatchListViewModel).repository.j(null, order)
                Unit
            }
            22 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val baseClass = (receiver as PolymorphicSerializer<*>).baseClass.simpleName
                // The descriptor name embeds the base class, so each base gets a distinct
                // polymorphic descriptor.
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<$baseClass>", SerialKind.CONTEXTUAL, *arrayOf<SerialDescriptor>()))
                Unit
            }
            23 ->
                (receiver as SerialDescriptorImpl).let { h ->
                    h.getElementName(p1 as Int) + ": " + h.getElementDescriptor(p1).serialName
                }
            // Kind 24 does nothing.
            24 -> Unit
            25 ->
                (receiver as PluginGeneratedSerialDescriptor).let { z ->
                    z.getElementName(p1 as Int) + ": " + z.getElementDescriptor(p1).serialName
                }
            else -> {
                // Every kind not matched above lands here, including negative values.
                val a = p1 as ClassSerialDescriptorBuilder
                val l = receiver as TripleSerializer<*, *, *>
                a.element("first", l.aSerializer.descriptor)
                a.element("second", l.bSerializer.descriptor)
                a.element("third", l.cSerializer.descriptor)
                Unit
            }
        }
    }
}
