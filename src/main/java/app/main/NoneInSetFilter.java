/*
 * A coroutine predicate over a list of ListItem values. It yields TRUE when no item's key is in
 * the given set, and FALSE as soon as one item's key matches. create stores the list argument in
 * items, and invoke goes through create, so each call works on its own instance.
 */
package app.main;

import kotlin.ResultKt;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.model.ListItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NoneInSetFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Lookups use HashSet.contains, so the keys need consistent equals and hashCode.
     */
    public final HashSet keysInSet;
    /**
     * Set by create from the first invoke argument and read once in invokeSuspend.
     */
    public Object items;
    public NoneInSetFilter(HashSet keys, Continuation $completion) {
        super(2, $completion);
        this.keysInSet = keys;
    }
    @Override
    public final Continuation create(Object value, Continuation $completion) {
        NoneInSetFilter noneMatchFilter = new NoneInSetFilter(this.keysInSet, $completion);
        noneMatchFilter.items = value;
        return noneMatchFilter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Starts as TRUE, so an empty list yields TRUE. A list whose second item has a key in the
        // set yields FALSE after two lookups.
        boolean none = true;
        List list = (List) this.items;
        // True when no item's key is contained in the set.
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (this.keysInSet.contains(((ListItem) it.next()).key)) {
                    none = false;
                    break;
                }
            }
        }
        return Boolean.valueOf(none);
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((NoneInSetFilter) create((List) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
