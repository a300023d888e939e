/*
 * Click action for a numeric stepper. It computes the next value from the current one and the
 * spec's step, clamps it, and reports it through a value-change callback.
 */
package app.rules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.dashboard.ConditionSpec;
import kotlin.ranges.RangesKt;

public final class ValueStepAction implements Function0<Unit> {
    public final int $$dirty;
    public final Function1 $onValueChange;
    public final double $value;
    public final ConditionSpec $spec;
    public final double $floor;
    public final double $ceiling;

    /**
     * The final int selects the direction; 0 means down.
     */
    public ValueStepAction(Function1 function1, double d, ConditionSpec conditionSpec, double d2, double d3, int i) {
        this.$onValueChange = function1;
        this.$value = d;
        this.$spec = conditionSpec;
        this.$floor = d2;
        this.$ceiling = d3;
        this.$$dirty = i;
    }

    @Override
    public Unit invoke() {
        applyStep();
        return Unit.INSTANCE;
    }

    // Case 0 steps the value down, any other case steps it up; the result is clamped to the floor and ceiling.
    public final void applyStep() {
        switch (this.$$dirty) {
            case 0: {
                // Example: value 0.5 with a step of 1 and bounds 0 to 100 gives -0.5, which is
                // clamped to 0. The floor must not exceed the ceiling, or coerceIn throws.
                Double dClamp = RangesKt.coerceIn(this.$value - RuleViews.stepFor(this.$spec, this.$value, true), this.$floor, this.$ceiling);
                this.$onValueChange.invoke(dClamp);
                break;
            }
            default: {
                // The step is asked for with false here, so it can differ from the downward step.
                Double dClamp = RangesKt.coerceIn(RuleViews.stepFor(this.$spec, this.$value, false) + this.$value, this.$floor, this.$ceiling);
                this.$onValueChange.invoke(dClamp);
                break;
            }
        }
    }
}
