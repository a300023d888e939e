/*
 * Composes one of three screen bodies, chosen by the constructor used. Kind 0 shows a route
 * through AppScaffold.ShowRoute. Kind 1 wires a back-stack entry's disposable effect and services
 * around screen content. Kind 2 renders the cached board section from three state holders. The
 * five Object fields are shared slots whose meaning depends on kind. Each body first honours the
 * composer's skip request, then uses remembered slots so handlers are rebuilt only when their
 * inputs change.
 */
package app.main;

import app.board.BoardScreens;
import app.board.WatchViewModel;
import app.boot.FunctionReferenceAdapter;
import app.dashboard.UserSession;
import app.gesture.SwipeCallback;
import app.gesture.SwipeState;
import app.input.ComposerHolder;
import app.mapping.BoardScreenKt;
import app.platform.UiEventHandler;
import app.quote.AlertResult;
import app.ranking.AssetRanking;
import app.services.ServiceBundle;
import app.uikit.UiSupport;
import app.ui.CommitEventSink;
import app.ui.DispatchLambda;

import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import java.time.Duration;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class RouteScreenContent implements Function2 {
    // Selects which of the three screen bodies invoke() composes.
    public final int kind;
    /**
     * For kind 0 the AppViewModel, for kind 1 the ComposerHolder, for kind 2 the MutableState
     * holding the asset ranking.
     */
    public final Object viewModel;
    /**
     * For kind 0 the Route, for kind 1 the SwipeState, for kind 2 the CommitEventSink.
     */
    public final Object route;
    /**
     * For kinds 0 and 1 the NavBackStackEntry, for kind 2 the WatchViewModel.
     */
    public final Object navigator;
    /**
     * For kind 0 the NavHostController, for kind 1 the ServiceBundle, for kind 2 the MutableState
     * holding the boolean flag.
     */
    public final Object holder;
    /**
     * For kind 0 the State with the UserSession, for kind 1 the SwipeCallback, for kind 2 the
     * MutableState with the AlertResult.
     */
    public final Object state;

    public RouteScreenContent(CommitEventSink commitEventSink, WatchViewModel watchViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 2;
        this.route = commitEventSink;
        this.navigator = watchViewModel;
        this.state = mutableState;
        this.holder = mutableState2;
        this.viewModel = mutableState3;
    }

    public RouteScreenContent(NavBackStackEntry listItem, SwipeState swipeState, ServiceBundle serviceBundle, ComposerHolder composerHolder, SwipeCallback swipeCallback) {
        this.kind = 1;
        this.navigator = listItem;
        this.route = swipeState;
        this.holder = serviceBundle;
        this.viewModel = composerHolder;
        this.state = swipeCallback;
    }

    public RouteScreenContent(Route route, NavBackStackEntry listItem, NavHostController navDestinationBuilder, AppViewModel appViewModel, State mutableState) {
        this.kind = 0;
        this.route = route;
        this.navigator = listItem;
        this.holder = navDestinationBuilder;
        this.viewModel = appViewModel;
        this.state = mutableState;
    }

    public final Object invoke(Object object, Object object2) {
        Object emptySlot = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object object3 = this.navigator;
        Object object4 = this.route;
        Object object5 = this.viewModel;
        Object object6 = this.holder;
        Object object7 = this.state;
        switch (this.kind) {
            // Handles kind 0 and any value other than 1 or 2. The session is read from the
            // captured State while composing, so ShowRoute gets its current value.
            default: {
                Composer composer = (Composer)object;
                // Low flag bits equal to 2 with a skipping composer mean nothing changed, so the
                // group is skipped and the earlier output is kept.
                if ((((Number)object2).intValue() & 3) == 2 && ((ComposerImpl)composer).getSkipping()) {
                    ((ComposerImpl)composer).skipToGroupEnd();
                    return unit;
                }
                ExitTransition exitRegistry = AppScaffold.defaultStyle;
                UserSession userSession = (UserSession)((State)object7).getValue();
                AppScaffold.ShowRoute((Route)object4, (NavBackStackEntry)object3, (NavHostController)object6, (AppViewModel)object5, userSession, composer, 0);
                return unit;
            }
            case 1: {
                Composer composer = (Composer)object;
                if ((((Number)object2).intValue() & 3) == 2 && ((ComposerImpl)composer).getSkipping()) {
                    ((ComposerImpl)composer).skipToGroupEnd();
                    return unit;
                }
                ComposerImpl composerImpl = (ComposerImpl)composer;
                NavBackStackEntry listItem = (NavBackStackEntry)object3;
                boolean bl = composerImpl.changed(listItem);
                SwipeState swipeState = (SwipeState)object4;
                // The non-short-circuit | makes both changed() calls run every time, so each input
                // is compared on every pass.
                boolean bl2 = bl | composerImpl.changed(swipeState);
                Object object8 = composerImpl.rememberedValue();
                // The handler is rebuilt when the entry or swipe state changed, or on first
                // composition when the slot is empty; otherwise the cached one is reused.
                if (bl2 || object8 == emptySlot) {
                    object8 = new UiEventHandler((ComposerHolder)object5, listItem, swipeState, 2);
                    composerImpl.updateRememberedValue(object8);
                }
                // The effect is keyed on the entry, so it is disposed and restarted when a
                // different entry arrives.
                EffectsKt.DisposableEffect(listItem, (Function1)object8, composerImpl, 0);
                // Content is remembered under a fixed key and receives the swipe callback and
                // entry through variant 1 of ScreenContent.
                ComposableLambda contentLambda = ComposableLambdaKt.rememberComposableLambda(-497631156, true, new ScreenContent(1, (SwipeCallback)object7, listItem), composerImpl, 54);
                UiSupport.provideServices(listItem, (ServiceBundle)object6, contentLambda, composerImpl, 384);
                return unit;
            }
            // Kind 2 falls out of the switch into the board section below.
            case 2: 
        }
        Composer composer2 = (Composer)object;
        if ((((Number)object2).intValue() & 3) == 2 && ((ComposerImpl)composer2).getSkipping()) {
            ((ComposerImpl)composer2).skipToGroupEnd();
            return unit;
        }
        Duration duration = BoardScreens.refreshInterval;
        AlertResult alertResult = (AlertResult)((MutableState)object7).getValue();
        boolean bl = (Boolean)((MutableState)object6).getValue();
        AssetRanking assetRanking = (AssetRanking)((MutableState)object5).getValue();
        // The count is the number of ranked assets, or 0 when the ranking state holds null; a
        // ranking of 12 assets gives 12.
        int n = assetRanking != null ? ((List)assetRanking.assets).size() : 0;
        ComposerImpl composerImpl = (ComposerImpl)composer2;
        composerImpl.startReplaceGroup(-248199010);
        CommitEventSink commitEventSink = (CommitEventSink)object4;
        boolean bl2 = composerImpl.changed(commitEventSink);
        WatchViewModel watchViewModel = (WatchViewModel)object3;
        // Both inputs are compared here too, and the dispatch lambda is rebuilt if either the sink
        // or the view model changed.
        boolean bl3 = composerImpl.changed(watchViewModel) | bl2;
        Object object8 = composerImpl.rememberedValue();
        if (bl3 || object8 == emptySlot) {
            object8 = new DispatchLambda(9, commitEventSink, watchViewModel);
            composerImpl.updateRememberedValue(object8);
        }
        Function0 function0 = (Function0)object8;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-248191686);
        boolean bl4 = composerImpl.changed(watchViewModel);
        Object object9 = composerImpl.rememberedValue();
        // The clearScreen reference depends only on the view model, so it is recreated only when
        // that changes or on first composition.
        if (bl4 || object9 == emptySlot) {
            FunctionReferenceAdapter functionReferenceAdapter = new FunctionReferenceAdapter(0, watchViewModel, WatchViewModel.class, "clearScreen", "clearScreen()V", 0, 19);
            composerImpl.updateRememberedValue(functionReferenceAdapter);
            object9 = functionReferenceAdapter;
        }
        KFunction functionModifiers = (KFunction)object9;
        composerImpl.endReplaceGroup();
        // Receives the alert result, flag, asset count, dispatch lambda and clearScreen reference,
        // in that order.
        BoardScreenKt.CachedBoardSection(alertResult, bl, n, function0, (Function0)functionModifiers, null, composerImpl, 0);
        return unit;
    }
}
