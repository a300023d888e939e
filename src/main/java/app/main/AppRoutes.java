/*
 * Collects the 24 route singletons into one shared list in a fixed order, built once during class
 * initialization.
 */
package app.main;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AppRoutes {
    public static final AppRoutes INSTANCE;
    public static final List<Route> ROUTES;

    static {
        INSTANCE = new AppRoutes();
        // Reading each INSTANCE here initializes that route class first; the list keeps the order
        // written, so anything walking ROUTES sees Pulse first and Entity last.
        ROUTES = CollectionsKt.listOf(new Route[]{PulseRoute.INSTANCE, BoardRoute.INSTANCE, CaseRoute.INSTANCE, DeskRoute.INSTANCE, VaultRoute.INSTANCE, TokenLink.INSTANCE, WalletLink.INSTANCE, CaseDetailRoute.INSTANCE, EventsRoute.INSTANCE, WatchRoute.INSTANCE, RulesRoute.INSTANCE, TradingRoute.INSTANCE, RoomsRoute.INSTANCE, TapeRoute.INSTANCE, AnalysisRoute.INSTANCE, RoomRoute.INSTANCE, PortfolioRoute.INSTANCE, ScannerRoute.INSTANCE, AuthRoute.INSTANCE, ResetPasswordRoute.INSTANCE, ChartsRoute.INSTANCE, PoolsRoute.INSTANCE, EntitiesRoute.INSTANCE, EntityRoute.INSTANCE});
    }
}
