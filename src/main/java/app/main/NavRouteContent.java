/*
 * Re-invokes AppScaffold.ShowRoute with the five values captured at construction, so the composer
 * can restart that call on its own. The field named navController holds the back-stack entry, and
 * backStack holds the host controller.
 */
package app.main;

import app.dashboard.UserSession;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavRouteContent implements Function2 {
    public final Route route;
    public final NavBackStackEntry navController;
    public final NavHostController backStack;
    public final AppViewModel navActions;
    public final UserSession lifecycle;

    public NavRouteContent(Route route, NavBackStackEntry listItem, NavHostController navDestinationBuilder, AppViewModel appViewModel, UserSession userSession, int n) {
        this.route = route;
        this.navController = listItem;
        this.backStack = navDestinationBuilder;
        this.navActions = appViewModel;
        this.lifecycle = userSession;
    }

    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // ShowRoute's change flags come from updateChangedFlags(1) rather than from the caller.
        int n = RecomposeScopeImplKt.updateChangedFlags(1);
        Route route = this.route;
        NavBackStackEntry listItem = this.navController;
        NavHostController navDestinationBuilder = this.backStack;
        AppViewModel appViewModel = this.navActions;
        UserSession userSession = this.lifecycle;
        // Arguments go in ShowRoute's order: route, entry, controller, view model, session.
        AppScaffold.ShowRoute(route, listItem, navDestinationBuilder, appViewModel, userSession, composer, n);
        return Unit.INSTANCE;
    }
}
