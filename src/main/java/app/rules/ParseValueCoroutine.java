/*
 * Suspend lambda that brings a text MutableState in line with a numeric value, run once through
 * invoke with a coroutine scope. It never suspends: invoke makes a fresh copy and calls
 * invokeSuspend directly, which returns Unit.
 */
package app.rules;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;

public final class ParseValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Double $value;
    public final MutableState $text$delegate;

    public ParseValueCoroutine(Double d, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$value = d;
        this.$text$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParseValueCoroutine(this.$value, this.$text$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call, sharing the captured value and text state with this one.
        ParseValueCoroutine parseValueCoroutine = (ParseValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        parseValueCoroutine.invokeSuspend(unit);
        return unit;
    }

    // Rewrites the text only when it no longer parses to the current value.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = RuleViews.CHAINS;
        MutableState textState = this.$text$delegate;
        // Commas become dots first, so text typed as 3,5 parses as 3.5; unparseable or empty text
        // gives null.
        Double dParsed = kotlin.text.StringsKt.toDoubleOrNull(((String) textState.getValue()).replace(",", "."));
        Double d = this.$value;
        // The text is rewritten when exactly one side is null or both are numbers that differ.
        // Text 3,5 with value 3.5 is kept, text abc with value 2.0 becomes formatNumber(2.0), and
        // text 7 with a null value becomes empty.
        if (dParsed == null ? d != null : d == null || dParsed.doubleValue() != d.doubleValue()) {
            String str;
            if (d != null) {
                str = RuleViews.formatNumber(d.doubleValue());
            } else {
                str = null;
            }
            textState.setValue(str == null ? "" : str);
        }
        return Unit.INSTANCE;
    }
}
