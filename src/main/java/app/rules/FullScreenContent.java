/*
 * Restart lambda that recomposes the rule editor. It keeps every argument of one
 * RuleViews.RuleEditor call and replays them, in the same order, whenever Compose invokes it with
 * a composer. The list is kept as an Object field and cast back to List at call time, so it must
 * still be a List then.
 */
package app.rules;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import androidx.compose.runtime.Composer;

public final class FullScreenContent implements Function2<Composer, Integer, Unit> {
    public final TwoWayAction $action;
    public final Object $state;
    public final boolean $readOnly;
    public final boolean $onConfirm;
    public final Function1 $max;
    public final Function1 $onCancelClick;
    public final Function1 $ready;
    public final Function1 $progress;
    public final Function1 $vocabulary;
    public final Function1 $onError;
    public final Function1 $allowance;
    public final Function2 $actions;
    public final Function2 $onTagChange;
    public final Function1 $content;
    public final Function0 $onTypeChange;
    public final Modifier $modifier;

    /**
     * The trailing int is not stored; each replay supplies its own changed flags.
     */
    public FullScreenContent(TwoWayAction twoWayAction, List list, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function2 function2, Function2 function22, Function1 function18, Function0 function0, Modifier modifier, int i) {
        this.$action = twoWayAction;
        this.$state = list;
        this.$readOnly = z;
        this.$onConfirm = z2;
        this.$max = function1;
        this.$onCancelClick = function12;
        this.$ready = function13;
        this.$progress = function14;
        this.$vocabulary = function15;
        this.$onError = function16;
        this.$allowance = function17;
        this.$actions = function2;
        this.$onTagChange = function22;
        this.$content = function18;
        this.$onTypeChange = function0;
        this.$modifier = modifier;
    }

    /**
     * Bridge for the generic Function2 signature: unboxes the Integer and returns Unit.
     */
    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public void invoke(Composer requireAppThemeAwareComposer, int i) {
        // The incoming int is dropped in favour of updateChangedFlags(1), so every replay passes
        // the same flags whatever the caller sent. The composer is the only value taken from the
        // call.
        RuleViews.RuleEditor(this.$action, (List) this.$state, this.$readOnly, this.$onConfirm, this.$max, this.$onCancelClick, this.$ready, this.$progress, this.$vocabulary, this.$onError, this.$allowance, this.$actions, this.$onTagChange, this.$content, this.$onTypeChange, this.$modifier, requireAppThemeAwareComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
