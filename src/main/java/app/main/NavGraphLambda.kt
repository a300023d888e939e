package app.main

import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import app.boot.ArgumentBuilders
import app.scanner.ScannerComposable
import app.ui.TextScanHost
import com.google.mlkit.vision.text.Text
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** The captured values mean different things for each [kind]. */
class NavGraphLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 registers every route, 1 answers a credential request, 2
     * hands back-stack entries on, and any other value forwards scanned text.
     */
    @JvmField val kind: Int
    @JvmField val holder: Any?
    @JvmField val source: Any?
    @JvmField val extra: Any?
    @JvmField val target: Any?
    @JvmField val payload: Any?

    constructor(
        host: TextScanHost,
        onResult: V5.e_2,
        holderState: v0.Y_2,
        sourceState: v0.Y_2,
        extraState: v0.Y_2
    ) {
        kind = 3
        target = host
        payload = onResult
        holder = holderState
        source = sourceState
        extra = extraState
    }

    /**
     * Used for kinds 1 and 2, so the caller picks the kind and which slot each value lands in.
     */
    constructor(holder: Any?, source: Any?, extra: Serializable?, target: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.source = source
        this.extra = extra
        this.target = target
        this.payload = payload
    }

    constructor(
        dismissing: v0.Y_2,
        currentEntry: v0.Y_2,
        navController: V2.z_2,
        viewModel: AppViewModel,
        sharedState: v0.Y_2
    ) {
        kind = 0
        holder = dismissing
        source = currentEntry
        target = navController
        payload = viewModel
        extra = sharedState
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = arg as V2.x_2
                // Adds one destination per route, in the order of Route.all; routes outside the
                // list below get no arguments.
                for (route in Route.all) {
                    val pattern = route.pattern
                    val arguments: List<V2.f_2> = when (route) {
                        RoomRoute -> listOf(V2.g_2.f("roomId", ArgumentBuilders(22)))
                        CaseRoute -> listOf(V2.g_2.f("caseId", RouteArguments(0)))
                        AddressRoute -> listOf(
                            V2.g_2.f("chain", RouteArguments(1)),
                            V2.g_2.f("address", RouteArguments(2))
                        )
                        TokenRoute, HoldingRoute, TransferRoute -> listOf(
                            V2.g_2.f("chain", RouteArguments(3)),
                            V2.g_2.f("token", RouteArguments(4))
                        )
                        SlugRoute -> listOf(V2.g_2.f("slug", RouteArguments(5)))
                        SentinelRoute -> listOf(
                            V2.g_2.f("chain", RouteArguments(6)),
                            V2.g_2.f("kind", RouteArguments(7)),
                            V2.g_2.f("target", RouteArguments(8))
                        )
                        RulesRoute -> listOf(
                            V2.g_2.f("chain", ArgumentBuilders(23)),
                            V2.g_2.f("target", ArgumentBuilders(24)),
                            V2.g_2.f("wallet", ArgumentBuilders(25))
                        )
                        WalletRoute -> listOf(
                            V2.g_2.f("chain", ArgumentBuilders(26)),
                            V2.g_2.f("address", ArgumentBuilders(27))
                        )
                        InviteRoute -> listOf(
                            V2.g_2.f("token", ArgumentBuilders(28)),
                            V2.g_2.f("email", ArgumentBuilders(29))
                        )
                        else -> emptyList()
                    }
                    // A null deep-link string fails here with this message rather than later
                    // inside navigation.
                    val deepLinks = route.deepLinks.map { uri ->
                        checkNotNull(uri) { "The NavDeepLink must have an uri, action, and/or mimeType." }
                        V2.t_2(uri)
                    }
                    val content = ComposeLambda(
                        holder as v0.Y_2,
                        source as v0.Y_2,
                        route,
                        target as V2.z_2,
                        payload as AppViewModel,
                        extra as v0.Y_2
                    )
                    val navigator = builder.f.b(V2.g_2.d(W2.i::class.java)) as W2.i
                    val destination = W2.j_2(navigator, pattern, D0.g_2(-1773634146, content, true))
                    // Arguments are keyed by name, so a repeated name would replace the earlier
                    // one.
                    for (argument in arguments) {
                        (destination.c as LinkedHashMap<String, V2.i>)[argument.a] = argument.b
                    }
                    for (deepLink in deepLinks) {
                        (destination.d as ArrayList<V2.t_2>).add(deepLink)
                    }
                    // Each destination is built only after its arguments and deep links are
                    // attached.
                    builder.h.add(destination.a())
                }
                return Unit
            }

            1 -> {
                val message = arg as String
                val callback = payload as (Any?) -> Any?
                if (message == "use-screen-lock") {
                    val manager = source as KeyguardManager
                    val title = extra as String?
                    val description = target as String?
                    val prompt = holder as CredentialPrompt
                    // Android returns null here when no secure lock screen is set, which leads to
                    // the fallback message below.
                    val intent: Intent? = manager.createConfirmDeviceCredentialIntent(title, description)
                    val launcher = prompt.launcher
                    if (intent != null && launcher != null) {
                        // The callback is stored before launch so that the result of the confirm
                        // screen can reach it.
                        prompt.pendingResult = callback
                        launcher(intent)
                    } else {
                        // The callback gets the refusal text in place of a result, so the caller
                        // always hears back.
                        callback("The screen lock prompt is unavailable on this phone right now.")
                    }
                } else {
                    // Any other message goes to the callback unchanged.
                    callback(message)
                }
                return Unit
            }

            2 -> {
                val entry = arg as V2.k_2
                (holder as Ref.BooleanRef).element = true
                val entries = source as ArrayList<V2.k_2>
                var navigated: List<V2.k_2> = emptyList()
                val index: Int = entries.indexOf(entry)
                // indexOf gives -1 for an absent entry; the slice then stays empty and lastIndex
                // is untouched.
                if (index != -1) {
                    val lastIndex = extra as Ref.IntRef
                    val start: Int = lastIndex.element
                    val end: Int = index + 1
                    // Takes the entries since the previous call, up to and including this one.
                    // With lastIndex 2 and the entry at 4, entries 2 to 4 go out and lastIndex
                    // becomes 5.
                    navigated = entries.subList(start, end)
                    lastIndex.element = end
                }
                (target as Y2.i).a(entry.L, payload as Bundle?, entry, navigated)
                return Unit
            }

            else -> {
                // Only the plain recognized string is passed on, not the block structure.
                val text = (arg as Text).text
                ScannerComposable.onTextRecognized(
                    target as TextScanHost,
                    payload as V5.e_2,
                    holder as v0.Y_2,
                    source as v0.Y_2,
                    extra as v0.Y_2,
                    text
                )
                return Unit
            }
        }
    }
}
