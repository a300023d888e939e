/*
 * A restart-scope callback that redraws one of three composables from a captured payload and an
 * int, chosen by kind. Kinds 0 and 1 pass the int to the button row or the export section as an
 * ordinary argument. Kind 2, fixed by the two-argument constructor, treats the int as changed
 * flags for the rule's last-activity view.
 */
package app.ui;

import app.dashboard.AlertRule;
import app.export.ExportSection;
import app.rules.RuleViews;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import widgets.ButtonRow;

public final class IndexedInvoker implements Function2 {
    
    public final int kind;
    
    public final int changedFlags;
    
    public final Object payload;
    
    public IndexedInvoker(AlertRule rule, int changedFlags) {
        this.kind = 2;
        this.payload = rule;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 0 needs a Modifier payload and kind 1 a Function0. Any other kind falls into the
     * default branch, which casts the payload to AlertRule.
     */
    public IndexedInvoker(Object payload, int changedFlags, int changed, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.payload = payload;
    }
    
    @Override 
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) payload;
                ButtonRow.indexedRow(changedFlags, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onShare = (Function0) payload;
                ExportSection.show(changedFlags, onShare, composer, RecomposeScopeImplKt.updateChangedFlags(0 | 1));
                return Unit.INSTANCE;
            }
            default: {
                AlertRule rule = (AlertRule) payload;
                // Only this branch ORs the stored int with 1. Stored flags of 4 become 5 before
                // updateChangedFlags, while kinds 0 and 1 pass a bare 1.
                RuleViews.LastActivity(rule, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
