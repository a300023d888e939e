package app.main

import android.content.Context
import android.net.Uri
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import app.ui.compose
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import app.dashboard.UserSession
import app.navigation.AppNavigator
import app.auth.AuthViewModel
import app.auth.ResetPasswordScreen
import app.auth.ResetPasswordViewModel
import app.board.BoardScreen
import app.boot.FunctionReferenceAdapter
import app.boot.LongKeySerializersModuleBuilder
import app.chart.CompareScreen
import app.claims.ClaimsScreens
import app.desk.FuturesDeskScreen
import app.device.SettingsScreen
import app.entity.LabelScreens
import app.export.WatchListScreen
import app.export.WatchScreen
import app.export.openRuleFor
import app.dalvitia.WatchListViewModel
import app.mapping.SignInScreen
import app.onboarding.onboardingScreen
import app.market.CaseScreen
import app.market.CaseViewModel
import app.market.LookupScreen
import app.market.tokenAt
import app.ui.components.ListItem
import androidx.compose.runtime.currentComposer
import app.pages.EventsScreen
import app.pools.PoolsScreens
import app.rooms.RoomsScreen
import app.rooms.roomScreen
import app.rules.RulesScreen
import app.scanner.ScannerScreen
import app.scanner.scanAddressSection
import app.mapping.render
import androidx.compose.foundation.lazy.LazyColumn
import app.ui2.holdingsScreen
import app.ui.NavItem
import app.ui.RoomSelectorLambda
import app.ui.TabActions
import app.motion.VisibleState

/**
 * The app's frame: the navigation host with its tabs in a bottom bar or, on wide windows, a rail,
 * and the screen of each route.
 */
object AppScaffold {

    /** The exit of a route that sets none of its own. */
    @JvmField
    val defaultStyle: ExitTransition = ExitTransition.None

    /**
     * The screen of [route] for the back-stack [entry]. Each route's screen joins here as it comes
     * in; a route whose screen is not in shows nothing.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun ShowRoute(
        route: Route,
        entry: NavBackStackEntry,
        navController: NavHostController,
        viewModel: AppViewModel,
        session: UserSession?,
    ) {
        val navigator = LocalNavigator.current ?: remember(navController) { AppNavigator(navController) }
        val args = entry.arguments
        fun arg(name: String): String = args?.getString(name).orEmpty()
        val back = remember(navigator) { NavGraphAction(navigator, 4) }
        val signIn = remember(navigator) { NavGraphAction(navigator, 0) }
        // The screens' view models come from the Hilt graph, kept in this entry's store.
        val context = LocalContext.current
        val owner = remember(entry, context) { HiltEntryOwner(entry, context) }
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
            when (route) {
                is PulseRoute -> app.market2.PulseScreen(navigator)
                is BoardRoute -> BoardScreen()
                is DeskRoute -> render(title = "Desk") {
                    // The tools hub: the address scan, then the "On this phone" card that holds the on-device tools.
                    LazyColumn {
                        item(key = "scan") { scanAddressSection(NavGraphAction(navigator, 7)) }
                        item(key = "portfolio") {
                            ListItem("Portfolio", subtitle = "A wallet's holdings, priced", onClick = NavGraphAction(navigator, 5), clickLabel = "Open the portfolio")
                        }
                        item(key = "tools") {
                            val colors = app.ui.RoomTheme.LocalRoomColors.current
                            androidx.compose.foundation.layout.Column { CardContent(colors, 2)(this, androidx.compose.runtime.currentComposer, 0) }
                        }
                    }
                }
                is VaultRoute -> if (session != null) {
                    SettingsScreen(session, viewModel, FunctionReferenceAdapter(viewModel, 1))
                } else {
                    // A notice told on the way here (a password just set from a reset link) shows on the sign-in.
                    val auth: AuthViewModel = viewModel()
                    val told = viewModel.notice.collectAsState().value
                    LaunchedEffect(told) {
                        if (told != null) { auth.stateFlow.value = auth.stateFlow.value.copy(notice = told); viewModel.tell(null) }
                    }
                    SignInScreen({ viewModel.refresh() }, viewModel = auth)
                }
                is CaseRoute -> CaseLookup(navigator, viewModel())
                is TokenLink -> {
                    val cases: CaseViewModel = viewModel()
                    val chain = arg("chain")
                    val token = arg("token")
                    LaunchedEffect(chain, token) { ResolveLinkLambda(cases, cases.tokenAt(chain, token), chain).invoke(this) }
                    CaseLookup(navigator, cases)
                }
                is WalletLink -> {
                    val cases: CaseViewModel = viewModel()
                    val chain = arg("chain")
                    val address = arg("address")
                    LaunchedEffect(chain, address) { cases.lookUpWallet(chain, address) }
                    CaseLookup(navigator, cases)
                }
                is CaseDetailRoute -> CaseScreen(
                    arg("caseId"),
                    back,
                    NavGraphAction(navigator, 2),
                    AnalysisRouteBuilder(navigator, 1) as (String, String, String) -> Unit,
                )
                is EventsRoute -> EventsScreen(
                    ChainRouteBuilder(navigator, 6) as (String, String) -> Unit,
                    NavGraphAction(navigator, 11),
                    onBack = back,
                    onAddWatch = NavGraphAction(navigator, 1),
                )
                is WatchRoute -> {
                    val watched: WatchListViewModel = viewModel()
                    WatchScreen(
                        ChainRouteBuilder(navigator, 0) as (String, String) -> Unit,
                        ChainRouteBuilder(navigator, 1) as (String, String) -> Unit,
                        { id, _, _ -> watched.openRuleFor(id, AnalysisRouteBuilder(navigator, 0) as (String, String, Boolean) -> Unit) },
                        viewModel = watched,
                        onBack = back,
                        onOpenDesk = NavGraphAction(navigator, 3),
                    )
                }
                is RulesRoute -> RulesScreen(
                    arg("chain").ifEmpty { null },
                    arg("target").ifEmpty { null },
                    args?.getBoolean("wallet") ?: false,
                    onBack = back,
                )
                is TradingRoute -> FuturesDeskScreen(signIn, onBack = back)
                is RoomsRoute -> RoomsScreen(DeepLinkHandler(navigator, 2) as (String) -> Unit, signIn, onBack = back)
                is TapeRoute -> WatchListScreen(
                    { item -> item.deepLink?.let { DeepLinkHandler(navigator, 1).invoke(it) } },
                    onBack = back,
                    onOpenRules = NavGraphAction(navigator, 11),
                    actions = { ScreenContent(6, NavGraphAction(navigator, 9), NavGraphAction(navigator, 14))(currentComposer, 0) },
                )
                is AnalysisRoute -> ClaimsScreens.AnalysisScreen(
                    arg("chain"),
                    arg("kind"),
                    arg("target"),
                    back,
                    NavGraphAction(navigator, 8),
                    signIn,
                )
                // Opened from the rooms list, the room works on the list's view model: a delete, which
                // leaves the page at once, outlives it, and the list shows it on the way back.
                is RoomRoute -> roomScreen(arg("roomId"), back, signIn, viewModel = entryOwner(navController, RoomsRoute.INSTANCE.name(), context)?.let { viewModel(it) } ?: viewModel())
                is PortfolioRoute -> holdingsScreen(
                    arg("address").ifEmpty { null },
                    null,
                    ChainRouteBuilder(navigator, 2) as (String, String) -> Unit,
                    onBack = back,
                )
                is ScannerRoute -> ScannerScreen(ChainRouteBuilder(navigator, 3) as (String, String) -> Unit, back)
                is AuthRoute -> SignInScreen({
                    viewModel.refresh()
                    back()
                }, onBack = back)
                // Done leaves the form for the Vault's sign-in: the link may be the only entry, so the
                // sign-in route's back would have nowhere to go, and the form is not come back to.
                is ResetPasswordRoute -> {
                    val reset: ResetPasswordViewModel = viewModel()
                    ResetPasswordScreen(arg("token"), arg("email"), {
                        viewModel.tell(reset.state.value.done)
                        navigator.navigate("vault") { it.popUpTo(route.name()) { inclusive = true } }
                    }, viewModel = reset, onBack = back)
                }
                is ChartsRoute -> CompareScreen(back)
                is PoolsRoute -> PoolsScreens.poolsRoute(back)
                is EntityRoute -> LabelScreens.showDetailScreen(back, viewModel())
                is EntitiesRoute -> LabelScreens.showListScreen(back, DeepLinkHandler(navigator, 0) as (String) -> Unit, viewModel())
                else -> Unit
            }
        }
    }

    /** The case tab's lookup of [cases]: a saved case opens its page, and the entities, settings and scanner their routes. */
    @Composable
    private fun CaseLookup(navigator: AppNavigator, cases: CaseViewModel) = LookupScreen(
        cases,
        onOpenCase = DeepLinkHandler(navigator, 3) as (String) -> Unit,
        onOpenEntities = NavGraphAction(navigator, 6),
        onOpenSettings = NavGraphAction(navigator, 13),
        onScan = NavGraphAction(navigator, 7),
        onPartsPrimary = ChainRouteBuilder(navigator, 4) as (String, String) -> Unit,
        onPartsSecondary = ChainRouteBuilder(navigator, 5) as (String, String) -> Unit,
    )

    /**
     * The navigation host under the tabs. The tabs are [reachable] while the content is not hidden
     * behind a cover; a wide window shows them in a rail, a narrow one in the bottom bar.
     */
    @JvmStatic
    @Composable
    fun ShowAppContent(viewModel: AppViewModel, navController: NavHostController, reachable: Boolean) {
        // The welcome steps come first, once; finishing them records that they were seen.
        val settings = viewModel.settings.collectAsState()
        if (!settings.value.welcomeSeen) {
            onboardingScreen(remember(viewModel) { FunctionReferenceAdapter(viewModel, 5) })
            return
        }
        val sessionState = viewModel.session.collectAsState()
        val currentEntry = navController.currentBackStackEntryAsState()
        val dismissing = remember { mutableStateOf(false) }
        val origins = remember { PressEntryCache() }
        val railState = remember { MutableTransitionState(true) }
        val navigator = remember(navController) { AppNavigator(navController) }
        val route = currentEntry.value?.destination?.route
        val selectedIndex = NavTab.entries.indexOfFirst { it.route.name() == route }
        val items = ArrayList<Any>(NavTab.entries.map { tab -> NavItem(tab.label, tab.vector, tab.room, 0) })
        val onSelect: (Any) -> Unit = { index ->
            navigator.navigate(NavTab.entries[index as Int].route.name(), LongKeySerializersModuleBuilder(21))
        }
        val expanded = LocalConfiguration.current.screenWidthDp >= 600
        val online = rememberConnectivity()
        val gate = rememberNotificationGate(viewModel)
        CompositionLocalProvider(
            LocalNavigator provides navigator,
            LocalIsOnline provides online.value,
            NotificationUi.textStyle provides gate,
        ) {
        NavRailContent(
            reachable,
            expanded,
            railState,
            false,
            origins,
            items,
            selectedIndex,
            onSelect,
            navController,
            dismissing,
            currentEntry,
            viewModel,
            sessionState,
        )()
        NotificationUi.renderGate(gate)
        }
    }

    /** The bottom bar's height as last laid out, in pixels: the bar is drawn over the screens, which keep their foot above it. */
    val bottomBarHeight = mutableIntStateOf(0)

    /**
     * The bottom bar of the tabs, [selectedIndex] marked; a tap hands its index to [onSelect]. Off the tabs'
     * own routes ([selectedIndex] -1) it slides away, marking the last tab while it goes: the first commit's
     * [NavBarContent] draws it.
     */
    @JvmStatic
    @Composable
    fun ShowBottomBar(items: List<*>, selectedIndex: Int, onSelect: (Int) -> Unit) {
        val selectedTab = NavTab.entries.getOrNull(selectedIndex)
        val visibility = remember { MutableTransitionState(selectedTab != null) }
        visibility.targetState = selectedTab != null
        val lastTab = remember { SessionHolder().apply { session = NavTab.Pulse } }
        if (selectedTab != null) lastTab.session = selectedTab
        val bar = NavBarContent(VisibleState(visibility), false, ArrayList(items), NavTab.entries.indexOf(lastTab.session), onSelect)
        Box(Modifier.onSizeChanged { bottomBarHeight.intValue = it.height }) { bar(currentComposer, 0) }
    }

    /** One tab of the rail. */
    @JvmStatic
    @Composable
    fun RailItem(item: NavItem, enabled: Boolean, selected: Boolean, onClick: () -> Unit) {
        NavigationRailItem(
            selected = selected,
            onClick = onClick,
            icon = { Icon(item.icon, contentDescription = null) },
            enabled = enabled,
            label = { Text(item.label) },
        )
    }

    /** A tab's count badge; a count of zero shows none. Compiled form, as its restart lambda calls it. */
    @JvmStatic
    fun Badge(count: Int, changed: Int, modifier: Modifier, composer: Composer) = compose(composer) {
        if (count > 0) {
            androidx.compose.material3.Badge(modifier) { Text(count.toString()) }
        }
    }

    /** The app's ground behind the content. Compiled form, as its restart lambda calls it. */
    @JvmStatic
    fun drawBackground(modifier: Modifier, composer: Composer, changed: Int) = compose(composer) {
        Box(modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
    }

    /** Opens the route that [uri] links to, with [options]; a link no route declares opens nothing. */
    @JvmStatic
    fun navigateToUri(navController: NavHostController, uri: Uri, options: NavOptions) {
        openDeepLink(navController, uri, options)
    }
}

/** Opens the route that [uri] links to, with [options]; a link no route declares opens nothing. */
fun openDeepLink(navController: NavController, uri: Uri, options: NavOptions?) {
    // While the welcome shows no graph is set yet; once set, the graph opens the activity's own link itself.
    val graph = runCatching { navController.graph }.getOrNull() ?: return
    if (graph.hasDeepLink(uri)) {
        navController.navigate(uri, options)
    }
}

/** The back stack's entry for [route] as a Hilt view-model owner, or null when it isn't on the stack. */
private fun entryOwner(navController: NavHostController, route: String, context: Context): ViewModelStoreOwner? =
    runCatching { navController.getBackStackEntry(route) }.getOrNull()?.let { HiltEntryOwner(it, context) }

/**
 * A back-stack entry as the owner of its screen's view models, with the Hilt factory as its
 * default, so a screen's `viewModel()` gets its view model from the graph.
 */
private class HiltEntryOwner(
    private val entry: NavBackStackEntry,
    context: Context,
) : ViewModelStoreOwner by entry, HasDefaultViewModelProviderFactory {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory =
        HiltViewModelFactory(context, entry.defaultViewModelProviderFactory)

    override val defaultViewModelCreationExtras: CreationExtras
        get() = entry.defaultViewModelCreationExtras
}

/**
 * The tabs in a rail, [selectedIndex] marked; a tap hands its index to [onSelect]: the first commit's
 * [RoomSelectorLambda] (its rail kind) draws them.
 */
@Composable
fun NavRail(items: List<Any>, selectedIndex: Int, onSelect: (Any) -> Unit) {
    NavigationRail {
        val rooms = ArrayList(items.map { it as NavItem })
        RoomSelectorLambda(rooms, selectedIndex, false, TabActions { index -> onSelect(index) }, onSelect, 1)(this)
    }
}

/** The insets the rail takes at the window's edge. */
@Composable
fun navRailInsets(): WindowInsets = WindowInsets.systemBars
