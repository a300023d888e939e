/*
 * Packs one of thirty composable calls (selectors 0 to 28 plus a default) behind a single
 * Function2, so a caller can store a selector with two arguments and render later. On invoke, the
 * selector picks the target, first and second are cast to that target's parameter types, the
 * changed flags come from updateChangedFlags, and the composable runs with the supplied Composer.
 * The field names say nothing about parameter order, because some cases pass second before first.
 * A selector must be paired with arguments of exactly the types its case casts to, or invoke
 * throws ClassCastException before anything is drawn.
 */
package app.ui;

import app.board.BoardScreens;
import app.board.BoardViewModel;
import app.chart.ChartScreens;
import app.chart.CompareViewModel;
import app.claims.ClaimsScreens;
import app.dashboard.DeepAnalysis;
import app.dashboard.InvestigationSignal;
import app.dashboard.PrismAlertRuleInput;
import app.dashboard.ReportExport;
import app.dashboard.ResearchRoom;
import app.dashboard.RiskLevel;
import app.dashboard.RoomMetric;
import app.dashboard.TradingDesk;
import app.dashboard.UserSession;
import app.desk.FuturesDeskScreen;
import app.device.DevicesViewModel;
import app.device.SettingsScreensKt;
import app.entity.EntityViewModel;
import app.entity.LabelScreens;
import app.entity.LinkOpener;
import app.entity.ShownState;
import app.export.ExportScreens;
import app.export.WatchRowComposables;
import app.mapping.ActionButtonKt;
import app.mapping.BoardSections;
import app.mapping.TokenLabelsSections;
import app.main.LockScreenKt;
import app.market.ScreeningComposablesKt;
import app.market2.RegimeStreak;
import app.onboarding.OnboardingSteps;
import app.onboarding.WelcomeViewModel;
import app.pools.PoolRow;
import app.pools.PoolsListed;
import app.pools.PoolsScreens;
import app.pools.PoolsViewModel;
import app.quote.AlertResult;
import app.quote.ChartModel;
import app.rooms.RoomScreensKt;
import app.rules.RuleDefinition;
import app.rules.RuleViews;
import app.scanner.ToolScreensKt;
import app.store.StoreFunctions;
import app.theme.Look;
import app.theme.ShadowStyle;
import app.theme.ThemeSelectorKt;

import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

public final class ComposableDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the switch case in invoke. Values 0 to 28 have their own targets, and every other
     * value, negative ones included, renders OnboardingScreen.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    /**
     * The leading int is not stored, while selector, first and second are kept as given. Use this
     * form when first and second are both plain objects in the order the selected case reads them.
     */
    public ComposableDispatcher(int unused, int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    /**
     * This constructor puts the action into second, which suits the cases that cast second to
     * kotlin.jvm.functions.Function0. Examples are cases 0, 1, 6, 9 to 12, 17, 19, 27 and the default.
     */
    public ComposableDispatcher(kotlin.jvm.functions.Function0 action, Object first, int unused, int selector) {
        // Unlike the other constructor, this one takes the action first and the selector last, so
        // switching constructors without reordering the arguments sets the wrong selector.
        this.selector = selector;
        this.second = action;
        this.first = first;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int sel = this.selector;
        // p1 must be a Composer. p2 must be an Integer; the cast checks that and the value is then
        // ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        ((Integer)p2).getClass();
        // Most cases pass 1 to updateChangedFlags. Case 0 uses 7, case 5 uses 55, and cases 14 to 16 use 49.
        // Keep each number with its own case when cases are moved or added.
        int changed = 0;
        switch (sel) {
            case 0: {
                // 7 is binary 111, so this call sets bits 0 to 2, where most cases set only bit 0.
                // first is passed as a String and second as the Function0.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                ActionButtonKt.showActionButton((String)this.first, (kotlin.jvm.functions.Function0)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Both fields hold Function0 values here and second is passed first, so the two
                // actions trade places if the constructor arguments are swapped.
                LockScreenKt.UnlockScreen((kotlin.jvm.functions.Function0)this.second, (kotlin.jvm.functions.Function0)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Cases 2, 4, 7 and 13 to 16 read second as a Modifier, while cases 9 and 11 read
                // the Modifier from first.
                ThemeSelectorKt.LookCard((Look)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Cases 3 and 25 both take an AlertResult in second, with a DeepAnalysis or a
                // TradingDesk in first.
                ClaimsScreens.ProviderStatusBanner((DeepAnalysis)this.first, (AlertResult)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ClaimsScreens.ClaimDetailRow((RoomMetric)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                // 55 is binary 110111, so bit 0 stays set as in the other cases. second must be a
                // ComposableLambda, not just any Function2.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                BoardScreens.SectionTitle((String)this.first, (androidx.compose.runtime.internal.ComposableLambda)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BoardScreens.SavingNotice((ChartModel)this.first, (kotlin.jvm.functions.Function0)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BoardSections.BoardSection((BoardViewModel)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ScreeningComposablesKt.showSignalRow((InvestigationSignal)this.first, (ShadowStyle)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Cases 9, 10, 11, 12, 17 and the default pass second before first: the Function0
                // comes first in the call, then the Modifier or view model held in first.
                TokenLabelsSections.LabelsSection((kotlin.jvm.functions.Function0)this.second, (androidx.compose.ui.Modifier)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChartScreens.CompareScreen((kotlin.jvm.functions.Function0)this.second, (CompareViewModel)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ToolScreensKt.scanAddressSection((kotlin.jvm.functions.Function0)this.second, (androidx.compose.ui.Modifier)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LabelScreens.showDetailScreen((kotlin.jvm.functions.Function0)this.second, (EntityViewModel)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LabelScreens.showMailSupport((LinkOpener)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                // 49 is binary 110001, which keeps bit 0 set. Cases 14, 15 and 16 share this
                // value, and each reads second as a Modifier.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                LabelScreens.showEntityCard((ShownState)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                PoolsScreens.boardComparison((PoolsListed)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                PoolsScreens.poolRow((PoolRow)this.first, (androidx.compose.ui.Modifier)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 17: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                PoolsScreens.poolsRoute((kotlin.jvm.functions.Function0)this.second, (PoolsViewModel)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // second is a ZoneId here and an Instant in cases 20 and 21, so a time value of
                // the wrong type fails at the cast.
                StoreFunctions.RegimeStreakCard((RegimeStreak)this.first, (ZoneId)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 19: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                StoreFunctions.TradingDeskCard((TradingDesk)this.first, (kotlin.jvm.functions.Function0)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 20: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ExportScreens.showExportItem((ReportExport)this.first, (Instant)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 21: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The Instant is cast into a local before the call. The shape matches case 20,
                // with a ResearchRoom in first instead of a ReportExport.
                Instant fifth = (Instant)this.second;
                RoomScreensKt.renderRoomSummary((ResearchRoom)this.first, fifth, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 22: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // In cases 22 and 24, second must be a kotlin.jvm.functions.Function1, not a kotlin.jvm.functions.Function0.
                RuleViews.SeverityGroups((PrismAlertRuleInput)this.first, (kotlin.jvm.functions.Function1)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                Object t = this.second;
                // The raw List cast checks only that second is a List, not what it holds.
                RuleViews.RuleSummary((RuleDefinition)this.first, (List)t, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // The roles are reversed here: first is the List and second the Function1.
                RuleViews.AddConditionButton((List)this.first, (kotlin.jvm.functions.Function1)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showAccountMode((TradingDesk)this.first, (AlertResult)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // second is a DevicesViewModel, cast into a local before the call, with a
                // UserSession in first.
                DevicesViewModel sixth = (DevicesViewModel)this.second;
                SettingsScreensKt.AccountSection((UserSession)this.first, sixth, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 27: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Unlike cases 3 and 25, the AlertResult sits in first here, with a Function0 in
                // second.
                WatchRowComposables.renderEmptyState((AlertResult)this.first, (kotlin.jvm.functions.Function0)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // first is a String and second a RiskLevel; neither is an action.
                WatchRowComposables.renderRatingChange((String)this.first, (RiskLevel)this.second, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Reached by any selector outside 0 to 28, so a mistyped selector renders
                // OnboardingScreen if its arguments happen to cast to Function0 and
                // WelcomeViewModel, and throws otherwise.
                OnboardingSteps.OnboardingScreen((kotlin.jvm.functions.Function0)this.second, (WelcomeViewModel)this.first, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
