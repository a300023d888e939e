/*
 * Bundles the arguments of one of twelve calls into a single Function2, with classId choosing
 * which call invoke makes. The three Object slots hold different types per branch and are cast
 * back in invoke. A mismatch between classId and what a constructor stored therefore surfaces only
 * as a ClassCastException when invoke runs. Some constructors fix classId, and others take it from
 * their last argument.
 */
package app.ui;

import app.board.DetentTimeline;
import app.board.Marker;
import app.board.ShownSummary;
import app.dashboard.CaseFile;
import app.dashboard.ConditionSpec;
import app.entity.EntityScreenState;
import app.entity.LabelScreens;
import app.market.ScreeningComposablesKt;
import app.mapping.MarkerViews;
import app.rooms.RoomScreenKt;
import app.rules.RuleViews;
import app.scanner.HexColorScanner;
import app.store.StoreFunctions;
import app.ui.components.AppComponents;

import com.ixrerio.world.widget.PulseWidget;
import com.ixrerio.world.widget.Read;

import java.io.Serializable;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskDispatcher implements Function2 {
    /**
     * Values 0 to 10 select a case; any other value runs the default branch,
     * RuleViews.ThresholdField.
     */
    public final int classId;
    public final Object $currentStatus;
    public final Object $onSelected;
    public final Object $options;
    /**
     * Depending on the branch, this value goes to updateChangedFlags after bit 0 is set, is passed
     * as a trailing plain int, or is an ordinary parameter such as the second argument of
     * showStoreList.
     */
    public final int $$changed;

    /**
     * Fixes classId 10; $$changed comes from the first argument and reaches StatusFilters as its
     * first parameter.
     */
    public TaskDispatcher(int i, Map map, String str, Function1 function1, int i2) {
        this.classId = 10;
        this.$$changed = i;
        this.$options = map;
        this.$currentStatus = str;
        this.$onSelected = function1;
    }

    /**
     * Fixes classId 0; $$changed comes from i2 and goes to ProvideContentColors as the trailing
     * argument after a constant flags value.
     */
    public TaskDispatcher(androidx.compose.ui.Modifier modifier2, androidx.compose.foundation.layout.PaddingValues roomSpacing, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i, int i2) {
        this.classId = 0;
        this.$options = modifier2;
        this.$currentStatus = roomSpacing;
        this.$onSelected = composableLambda;
        this.$$changed = i2;
    }

    /**
     * Fixes classId 5 for HexColorScanner.showResultSheet, with function0 and function02 as its
     * two callbacks in that order.
     */
    public TaskDispatcher(androidx.compose.foundation.layout.PaddingValues roomSpacing, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.classId = 5;
        this.$currentStatus = roomSpacing;
        this.$options = function0;
        this.$onSelected = function02;
        this.$$changed = i;
    }

    /**
     * The slot layout, with obj in $currentStatus, serializable in $onSelected and the modifier in
     * $options, fits cases 1, 2 and 7; Instant and ArrayList both implement Serializable.
     */
    public TaskDispatcher(Object obj, Serializable serializable, androidx.compose.ui.Modifier modifier2, int i, int i2) {
        this.classId = i2;
        this.$currentStatus = obj;
        this.$onSelected = serializable;
        this.$options = modifier2;
        this.$$changed = i;
    }

    /**
     * The slot order $options, $currentStatus, $onSelected matches the casts in cases 3, 6, 8 and
     * the default branch. For case 3, obj2 must be a Long: a boxed Integer is accepted here but
     * fails the cast in invoke.
     */
    public TaskDispatcher(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.$options = obj;
        this.$currentStatus = obj2;
        this.$onSelected = obj3;
        this.$$changed = i;
    }

    /**
     * Fixes classId 4; $$changed comes from i2 and is passed as the trailing argument of
     * showAddressComparison.
     */
    public TaskDispatcher(String str, CaseFile caseFile, androidx.compose.ui.Modifier modifier2, int i, int i2) {
        this.classId = 4;
        this.$currentStatus = str;
        this.$onSelected = caseFile;
        this.$options = modifier2;
        this.$$changed = i2;
    }

    /**
     * Fixes classId 9; i becomes $$changed, which showStoreList receives as its second parameter.
     */
    public TaskDispatcher(List list, int i, Instant instant, Function1 function1, int i2) {
        this.classId = 9;
        this.$options = list;
        this.$$changed = i;
        this.$currentStatus = instant;
        this.$onSelected = function1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0, 4, 9 and 10 pass updateChangedFlags a constant instead of $$changed; the other
        // branches set bit 0 of $$changed first, so 4 becomes 5.
        switch (this.classId) {
            case 0:
                ((Number) obj2).getClass();
                AppComponents.ProvideContentColors((androidx.compose.ui.Modifier) this.$options, (androidx.compose.foundation.layout.PaddingValues) this.$currentStatus, (androidx.compose.runtime.internal.ComposableLambda) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385), this.$$changed);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).getClass();
                // Cases that use $$changed | 1 force bit 0 on before updateChangedFlags.
                MarkerViews.showMarker((Marker) this.$currentStatus, (Instant) this.$onSelected, (androidx.compose.ui.Modifier) this.$options, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                MarkerViews.showSummary((ShownSummary) this.$currentStatus, (Instant) this.$onSelected, (androidx.compose.ui.Modifier) this.$options, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                DetentTimeline.showMarkers((List) this.$options, (Long) this.$currentStatus, (Function1) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) obj2).getClass();
                ScreeningComposablesKt.showAddressComparison((String) this.$currentStatus, (CaseFile) this.$onSelected, (androidx.compose.ui.Modifier) this.$options, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$$changed);
                return Unit.INSTANCE;
            case 5:
                ((Number) obj2).intValue();
                HexColorScanner.showResultSheet((androidx.compose.foundation.layout.PaddingValues) this.$currentStatus, (kotlin.jvm.functions.Function0) this.$options, (kotlin.jvm.functions.Function0) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Case 6 returns whatever invokeRibbonLayout returns rather than Unit, and it passes
            // obj2 on as an Integer instead of unboxing it here.
            case 6:
                return PulseWidget.invokeRibbonLayout((PulseWidget) this.$options, (androidx.glance.layout.ColumnScope) this.$currentStatus, (Read) this.$onSelected, this.$$changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 7:
                ((Number) obj2).getClass();
                LabelScreens.showTextSection((String) this.$currentStatus, (ArrayList) this.$onSelected, (androidx.compose.ui.Modifier) this.$options, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) obj2).intValue();
                LabelScreens.showScreen((EntityScreenState) this.$options, (kotlin.jvm.functions.Function0) this.$currentStatus, (kotlin.jvm.functions.Function0) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Number) obj2).getClass();
                StoreFunctions.showStoreList((List) this.$options, this.$$changed, (Instant) this.$currentStatus, (Function1) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                ((Number) obj2).getClass();
                RoomScreenKt.StatusFilters(this.$$changed, (Map) this.$options, (String) this.$currentStatus, (Function1) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                RuleViews.ThresholdField((Double) this.$options, (ConditionSpec) this.$currentStatus, (Function1) this.$onSelected, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
