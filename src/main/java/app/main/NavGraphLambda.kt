/*
 * Acts as a one-argument callback whose behaviour is chosen by kind, with all branches reading the
 * same five fields. Kind 0 builds the navigation graph: it registers one composable destination
 * per route in AppRoutes.ROUTES, each with its arguments, its deep links and a ComposeLambda as
 * content. Kind 1 hands a message to a callback, first launching the device credential screen when
 * the message asks for the screen lock. Kind 2 reports a back stack entry together with the
 * entries passed since the previous call. Any other kind forwards recognised text to the scanner.
 */
package app.main

import android.app.KeyguardManager
import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.boot.ArgumentBuilders
import app.scanner.ScannerComposable
import app.ui.TextScanHost
import com.google.mlkit.vision.text.Text
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** The captured values mean different things for each [kind]. */
class NavGraphLambda : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; any kind other than 0, 1 or 2 takes the text scan branch.
     */
    @JvmField val kind: Int
    @JvmField val holder: Any?
    @JvmField val source: Any?
    @JvmField val extra: Any?
    @JvmField val target: Any?
    @JvmField val payload: Any?

    constructor(
        host: TextScanHost,
        onResult: Function2<*, *, *>,
        holderState: MutableState<*>,
        sourceState: MutableState<*>,
        extraState: MutableState<*>
    ) {
        // Kind 3 holds the scan host, the result callback and the three states passed to the
        // scanner.
        kind = 3
        target = host
        payload = onResult
        holder = holderState
        source = sourceState
        extra = extraState
    }

    /**
     * In this general form the caller picks the kind, and each branch casts the fields to the
     * types it expects.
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
        dismissing: State<*>,
        currentEntry: State<*>,
        navController: NavHostController,
        viewModel: AppViewModel,
        sharedState: State<*>
    ) {
        // Kind 0 keeps the states, controller and view model that every route's ComposeLambda
        // receives.
        kind = 0
        holder = dismissing
        source = currentEntry
        target = navController
        payload = viewModel
        extra = sharedState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = arg as NavGraphBuilder
                for (route in AppRoutes.ROUTES) {
                    val pattern = route.name()
                    val arguments: List<NamedNavArgument> = when (route) {
                        RoomRoute.INSTANCE -> listOf(navArgument("roomId", ArgumentBuilders(22)))
                        CaseDetailRoute.INSTANCE -> listOf(navArgument("caseId", RouteConfigLambda(0).asArgument()))
                        WalletLink -> listOf(
                            navArgument("chain", RouteConfigLambda(1).asArgument()),
                            navArgument("address", RouteConfigLambda(2).asArgument())
                        )
                        // These three routes share the same chain and token argument setup.
                        TokenLink, ChartsRoute, PoolsRoute -> listOf(
                            navArgument("chain", RouteConfigLambda(3).asArgument()),
                            navArgument("token", RouteConfigLambda(4).asArgument())
                        )
                        EntityRoute -> listOf(navArgument("slug", RouteConfigLambda(5).asArgument()))
                        AnalysisRoute.INSTANCE -> listOf(
                            navArgument("chain", RouteConfigLambda(6).asArgument()),
                            navArgument("kind", RouteConfigLambda(7).asArgument()),
                            navArgument("target", RouteConfigLambda(8).asArgument())
                        )
                        // Argument names match the placeholders in route.name(). For example, the
                        // rules?chain={chain}&target={target}&wallet={wallet} pattern lines up
                        // with these three arguments.
                        RulesRoute -> listOf(
                            navArgument("chain", ArgumentBuilders(23)),
                            navArgument("target", ArgumentBuilders(24)),
                            navArgument("wallet", ArgumentBuilders(25))
                        )
                        PortfolioRoute.INSTANCE -> listOf(
                            navArgument("chain", ArgumentBuilders(26)),
                            navArgument("address", ArgumentBuilders(27))
                        )
                        ResetPasswordRoute.INSTANCE -> listOf(
                            navArgument("token", ArgumentBuilders(28)),
                            navArgument("email", ArgumentBuilders(29))
                        )
                        else -> emptyList()
                    }
                    val deepLinks = (route.uris() + ownLinks(route)).map { uri ->
                        checkNotNull(uri) { "The NavDeepLink must have an uri, action, and/or mimeType." }
                        NavDeepLink(uri as String)
                    }
                    // Each route gets a new ComposeLambda that captures that route but shares the
                    // same states, controller and view model.
                    val content = ComposeLambda(
                        holder as State<*>,
                        source as State<*>,
                        route,
                        target as NavHostController,
                        payload as AppViewModel,
                        extra as State<*>
                    )
                    // Arguments are keyed by name, so a repeated name would replace the earlier
                    // one.
                    // Each destination is built only after its arguments and deep links are
                    // attached.
                    builder.composable(
                        pattern,
                        arguments,
                        deepLinks,
                        content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                    )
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
                    // KeyguardManager returns null when no secure lock screen is set, which leads
                    // to the unavailable message.
                    val intent: Intent? = manager.createConfirmDeviceCredentialIntent(title, description)
                    val launcher = prompt.launcher
                    // The screen opens only when both the intent and a launcher exist. The
                    // callback is stored on the prompt as pendingResult before launch and is not
                    // called here.
                    if (intent != null && launcher != null) {
                        prompt.pendingResult = callback
                        launcher(intent)
                    } else {
                        callback("The screen lock prompt is unavailable on this phone right now.")
                    }
                } else {
                    callback(message)
                }
                return Unit
            }

            2 -> {
                val entry = arg as NavBackStackEntry
                (holder as Ref.BooleanRef).element = true
                val entries = source as ArrayList<NavBackStackEntry>
                var navigated: List<NavBackStackEntry> = emptyList()
                val index: Int = entries.indexOf(entry)
                if (index != -1) {
                    val lastIndex = extra as Ref.IntRef
                    val start: Int = lastIndex.element
                    val end: Int = index + 1
                    // For example, with entries a, b, c, d and position 0, entry b at index 1
                    // gives a, b and moves the position to 2; then d gives c, d and moves it to 4.
                    // subList needs start no greater than end, and it returns a view backed by the
                    // list.
                    navigated = entries.subList(start, end)
                    lastIndex.element = end
                }
                (target as (NavDestination, Bundle?, NavBackStackEntry, List<NavBackStackEntry>) -> Unit)(entry.destination, payload as Bundle?, entry, navigated)
                return Unit
            }

            else -> {
                // Only the recognised text string is forwarded; the block and line structure of
                // the result is not passed on.
                val text = (arg as Text).text
                ScannerComposable.onTextRecognized(
                    target as TextScanHost,
                    payload as Function2<*, *, *>,
                    holder as MutableState<*>,
                    source as MutableState<*>,
                    extra as MutableState<*>,
                    text
                )
                return Unit
            }
        }
    }
}

/** The argument setup of a [RouteConfigLambda] index, as navArgument takes it. */
@Suppress("UNCHECKED_CAST")
private fun RouteConfigLambda.asArgument(): NavArgumentBuilder.() -> Unit = this as NavArgumentBuilder.() -> Unit

/**
 * The links the app sends itself, by the route each opens: the digest's Pulse, watch sync's case
 * (a wallet or token page), the notifier's fallback to the events and the widget's token rows.
 */
private fun ownLinks(route: Route): List<String> = when (route) {
    PulseRoute.INSTANCE -> listOf("ixrerio://pulse")
    // The placeholders fill the route arguments of the same names, so this link sets WalletLink's
    // chain and address.
    WalletLink -> listOf("ixrerio://case/{chain}/{address}")
    EventsRoute.INSTANCE -> listOf("norvex://events")
    TokenLink -> listOf("acme://token/{chain}/{token}")
    else -> emptyList()
}
