package app.ui;

import app.main.AppScaffold;
import app.main.ReadingViewModel;
import functions.Function2;
import lang.Unit;
import modifier.Modifier2;
import navigation.NavDestinationBuilder;
import refresh.RefreshState;
import runtime.Composables;
import runtime.Composer;

/**
 * The constructor chosen fixes kind: 0 draws the refresh indicator and 1 shows the app content.
 * changedFlags is never stored, and both branches pass updateChangedFlags(1).
 */
public final class DualModeInvoker implements Function2 {
    
    public final int kind;
    
    public final boolean flag;
    
    public final Object payload;
    
    public final Object _extra;
    
    public DualModeInvoker(RefreshState refreshState, boolean flag, Modifier2 typography, int changedFlags) {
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
                Modifier2 typography = (Modifier2) _extra;
                PullRefreshUi.refreshIndicator(refreshState, flag, typography, composer, Composables.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            // Reached by kind 1. Here flag becomes the reachable argument of ShowAppContent, while
            // in kind 0 it is the second argument of refreshIndicator.
            default: {
                ReadingViewModel readingViewModel = (ReadingViewModel) payload;
                NavDestinationBuilder navDestinationBuilder = (NavDestinationBuilder) _extra;
                boolean reachable = flag;
                AppScaffold.ShowAppContent(readingViewModel, navDestinationBuilder, reachable, composer, Composables.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
