/*
 * Re-invokes one of two composables with the arguments captured at construction, acting as the
 * Function2 that a Compose restart scope calls with a composer and changed flags. Each constructor
 * fixes kind: kind 0 draws the pull-to-refresh indicator and kind 1 draws the app content
 * scaffold. invoke casts payload and _extra back to the types that kind's constructor stored.
 */
package app.ui;

import app.main.AppScaffold;
import app.main.AppViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DualModeInvoker implements Function2 {
    
    /**
     * 0 for the refresh indicator and 1 for the app content; any value other than 0 takes the
     * content branch.
     */
    public final int kind;
    
    public final boolean flag;
    
    public final Object payload;
    
    /**
     * Holds the Modifier for kind 0 and the NavHostController for kind 1.
     */
    public final Object _extra;
    
    /**
     * invoke passes a constant flag word rather than this changedFlags argument.
     */
    public DualModeInvoker(PullToRefreshState refreshState, boolean flag, Modifier typography, int changedFlags) {
        this.kind = 0;
        this.payload = refreshState;
        this.flag = flag;
        this._extra = typography;
    }
    
    public DualModeInvoker(AppViewModel readingViewModel, NavHostController navDestinationBuilder, boolean flag, int changedFlags) {
        this.kind = 1;
        this.payload = readingViewModel;
        this._extra = navDestinationBuilder;
        this.flag = flag;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                PullToRefreshState refreshState = (PullToRefreshState) payload;
                Modifier typography = (Modifier) _extra;
                // updateChangedFlags(0 | 1) sets only the low bit, the bit Compose restart lambdas
                // set to force the callee to recompose instead of skipping.
                PullRefreshUi.refreshIndicator(refreshState, flag, typography, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            default: {
                AppViewModel readingViewModel = (AppViewModel) payload;
                NavHostController navDestinationBuilder = (NavHostController) _extra;
                boolean reachable = flag;
                AppScaffold.ShowAppContent(readingViewModel, navDestinationBuilder, reachable, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
