/*
 * Restart lambda for one condition row. It stores the arguments of a RuleViews.ConditionRow call
 * and replays them with the composer it is given, so the row can be recomposed on its own.
 */
package app.rules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dashboard.AlertCondition;
import app.dashboard.ConditionSpec;
import java.util.List;
import androidx.compose.runtime.Composer;

public final class ImageContent implements Function2<Composer, Integer, Unit> {
    public final int $index;
    public final String $title;
    public final AlertCondition $condition;
    public final ConditionSpec $spec;
    public final Object $conditions;
    public final boolean $wallet;
    public final Function1 $actions;
    public final Function1 $onType;
    public final Function0 $onValueChange;

    /**
     * The last int is dropped. The list is held as an Object and cast back to List when the row is
     * drawn.
     */
    public ImageContent(int i, String str, AlertCondition alertCondition, ConditionSpec conditionSpec, List list, boolean z, Function1 function1, Function1 function12, Function0 function0, int i2) {
        this.$index = i;
        this.$title = str;
        this.$condition = alertCondition;
        this.$spec = conditionSpec;
        this.$conditions = list;
        this.$wallet = z;
        this.$actions = function1;
        this.$onType = function12;
        this.$onValueChange = function0;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * Changed flags come from updateChangedFlags(1), not from the int passed in, which stays
     * unused.
     */
    public void invoke(Composer requireAppThemeAwareComposer, int i) {
        RuleViews.ConditionRow(this.$index, this.$title, this.$condition, this.$spec, (List) this.$conditions, this.$wallet, this.$actions, this.$onType, this.$onValueChange, requireAppThemeAwareComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
