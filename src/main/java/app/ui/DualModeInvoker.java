package app.ui;

import app.main.AppScaffold;
import app.main.ReadingViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import navigation.NavDestinationBuilder;
import refresh.RefreshState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * The constructor chosen fixes kind: 0 draws the refresh indicator and 1 shows the app content.
 * changedFlags is never stored, and both branches pass updateChangedFlags(1).
 */
public final class DualModeInvoker implements Function2 {
    
    public final int kind;
    
    public final boolean flag;
    
    public final Object payload;
    
    public final Object _extra;
    
    public DualModeInvoker(RefreshState refreshState, boolean flag, Modifier typography, int changedFlags) {
        this.kind = 0;
        this.payload = refreshState;
        this.flag = flag;
        this._extra = typography;
    }
    
    public DualModeInvoker(ReadingViewModel readingViewModel, NavDestinationBuilder navDestinationBuilder, boolean flag, int changedFlags) {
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
                RefreshState refreshState = (RefreshState) payload;
                Modifier typography = (Modifier) _extra;
                PullRefreshUi.refreshIndicator(refreshState, flag, typography, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            // Reached by kind 1. Here flag becomes the reachable argument of ShowAppContent, while
            // in kind 0 it is the second argument of refreshIndicator.
            default: {
                ReadingViewModel readingViewModel = (ReadingViewModel) payload;
                NavDestinationBuilder navDestinationBuilder = (NavDestinationBuilder) _extra;
                boolean reachable = flag;
                AppScaffold.ShowAppContent(readingViewModel, navDestinationBuilder, reachable, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
