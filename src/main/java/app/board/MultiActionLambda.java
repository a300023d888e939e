/*
 * Draws one of four composables, picked by `$r8$classId`: an asset detail sheet, a screening
 * status line, the rules screen or an update row. Each constructor sets its own id and spreads its
 * arguments over the shared Object slots plus one boolean and one Function0. The matching show
 * method casts the slots back to the types it needs. The slot layout differs per id, so a
 * constructor and its show method must change together, or the casts fail when drawing.
 */
package app.board;

import java.time.Instant;

import app.dashboard.MarketAsset;
import app.dashboard.TapeEntry;
import app.export.WatchContent;
import app.market.CaseScreens;
import app.quote.AlertResult;
import app.rules.AlertRuleViewModel;
import app.rules.RuleViews;
import screening.RescreenState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class MultiActionLambda implements Function2 {
    public final int $r8$classId;
    /**
     * Slot use by id: 0 holds an asset, an alert result and two callbacks; 1 holds two Instants, a
     * rescreen state and a Modifier; 2 holds two Strings, a Modifier and a rule view model; 3
     * holds a tape entry, an Instant, a callback and a Modifier.
     */
    public final Object this$0;
    public final Object this$1$inlined;
    public final boolean $active$inlined;
    /**
     * This is always a callback, but each target takes it in a different position: fourth for the
     * detail sheet, fifth for the status line and update row, and sixth for the rules screen.
     */
    public final Function0 $onDismiss$inlined;
    public final Object this$2$inlined;
    public final Object this$3$inlined;

    /**
     * The trailing int of each constructor is not stored.
     */
    public MultiActionLambda(MarketAsset marketAsset, AlertResult alertResult, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$r8$classId = 0;
        this.this$0 = marketAsset;
        this.this$1$inlined = alertResult;
        this.$active$inlined = z;
        this.$onDismiss$inlined = function0;
        this.this$2$inlined = function02;
        this.this$3$inlined = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids above 3 fall through to the update row, like id 3.
        switch (this.$r8$classId) {
            case 0:
                showAssetDetailSheet((Composer) obj);
                return Unit.INSTANCE;
            case 1:
                showScreeningStatus((Composer) obj);
                return Unit.INSTANCE;
            case 2:
                showRulesScreen((Composer) obj);
                return Unit.INSTANCE;
            default:
                showUpdateRow((Composer) obj);
                return Unit.INSTANCE;
        }
    }

    private final void showAssetDetailSheet(Composer composer) {
        BoardScreens.AssetDetailSheet((MarketAsset) this.this$0, (AlertResult) this.this$1$inlined, this.$active$inlined, this.$onDismiss$inlined, (Function0) this.this$2$inlined, (Function0) this.this$3$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    private final void showUpdateRow(Composer composer) {
        // The slots are read out of order here: this$3 gives the Modifier and this$2 the extra
        // callback, matching how the id 3 constructor filled them.
        WatchContent.UpdateRow((TapeEntry) this.this$0, (Instant) this.this$1$inlined, this.$active$inlined, (Modifier) this.this$3$inlined, this.$onDismiss$inlined, (Function0) this.this$2$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    private final void showScreeningStatus(Composer composer) {
        CaseScreens.ScreeningStatus((Instant) this.this$0, this.$active$inlined, (RescreenState) this.this$1$inlined, (Instant) this.this$2$inlined, this.$onDismiss$inlined, (Modifier) this.this$3$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    private final void showRulesScreen(Composer composer) {
        RuleViews.RulesScreen((String) this.this$0, (String) this.this$1$inlined, this.$active$inlined, (Modifier) this.this$2$inlined, (AlertRuleViewModel) this.this$3$inlined, this.$onDismiss$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    public MultiActionLambda(Instant instant, boolean z, RescreenState alertResult, Instant instant2, Function0 function0, Modifier modifier2, int i) {
        this.$r8$classId = 1;
        this.this$0 = instant;
        this.$active$inlined = z;
        this.this$1$inlined = alertResult;
        this.this$2$inlined = instant2;
        this.$onDismiss$inlined = function0;
        this.this$3$inlined = modifier2;
    }

    public MultiActionLambda(String str, String str2, boolean z, Modifier modifier, AlertRuleViewModel ruleActions, Function0 function0, int i) {
        this.$r8$classId = 2;
        this.this$0 = str;
        this.this$1$inlined = str2;
        this.$active$inlined = z;
        this.this$2$inlined = modifier;
        this.this$3$inlined = ruleActions;
        this.$onDismiss$inlined = function0;
    }

    public MultiActionLambda(TapeEntry tapeEntry, Instant instant, boolean z, Modifier modifier2, Function0 function0, Function0 function02, int i) {
        this.$r8$classId = 3;
        this.this$0 = tapeEntry;
        this.this$1$inlined = instant;
        this.$active$inlined = z;
        this.this$3$inlined = modifier2;
        this.$onDismiss$inlined = function0;
        this.this$2$inlined = function02;
    }
}
