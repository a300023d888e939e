/*
 * Acts as a three-argument suspend lambda for three separate combine steps, with variant choosing
 * the step and owner being the WorldRepository, WatchViewModel or AlertsViewModel that step needs.
 * invoke casts the two incoming values, builds a fresh instance with the same owner and variant,
 * stores the values in alertsByEvent and state, then runs invokeSuspend at once. Variant 0 maps
 * board asset entities into a BoardReading. Variant 1 finds the RewindDetent at a selected time.
 * Any other variant builds a Tape from unread alerts plus silence entries for armed targets that
 * have stayed quiet. No branch ever suspends.
 */
package app.sync;

import app.alerts.AlertsViewModel;
import app.board.WatchViewModel;
import app.dashboard.TapeKind;
import app.dashboard.Freshness;
import app.dashboard.SentinelEvent;
import app.dashboard.Tape;
import app.dashboard.TapeEntry;
import app.dashboard.WatchTarget;
import app.rewind.BoardReading;
import app.rewind.RewindDetent;
import app.store.BoardAssetEntity;
import app.mapping.PluralFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.util.Collection;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

    // Suspend lambda combining two flow values; variant selects which combination runs
    public final class SilenceMergeFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
        /**
         * Holds the first combined value for variants 0 and 2 and the second for variant 1.
         * Depending on variant, it is a list of BoardAssetEntity, RewindDetent or SentinelEvent.
         */
        public List alertsByEvent;
        /**
         * Holds a Pair for variant 0, a Long selected time for variant 1, and a List of
         * WatchTarget for other variants.
         */
        public Object state;
        public final int variant;
        /**
         * Cast to the type its variant expects when that branch runs, so a mismatched owner fails
         * there with ClassCastException.
         */
        public final Object owner;

        public SilenceMergeFunction(Object obj, Continuation continuation, int i) {
            // The 3 is the lambda's arity: two combined values plus the continuation.
            super(3, continuation);
            this.variant = i;
            this.owner = obj;
        }

        @Override
        public final Object invoke(Object obj, Object obj2, Object obj3) {
            // Each call gets its own instance, so concurrent combines never share alertsByEvent or
            // state. Variant 1 takes the Long first and the list second, the reverse of the other
            // two.
            switch (variant) {
                case 0: {
                    List list = (List) obj;
                    Pair pair = (Pair) obj2;
                    Continuation continuation = (Continuation) obj3;
                    SilenceMergeFunction function = new SilenceMergeFunction((WorldRepository) this.owner, continuation, 0);
                    function.alertsByEvent = list;
                    function.state = pair;
                    // A success value is passed straight in, so throwOnFailure lets it through and
                    // the result is returned synchronously.
                    return function.invokeSuspend(Unit.INSTANCE);
                }
                case 1: {
                    Long l = (Long) obj;
                    List list = (List) obj2;
                    Continuation continuation = (Continuation) obj3;
                    SilenceMergeFunction function = new SilenceMergeFunction((WatchViewModel) this.owner, continuation, 1);
                    function.state = l;
                    function.alertsByEvent = list;
                    return function.invokeSuspend(Unit.INSTANCE);
                }
                default: {
                    List list = (List) obj;
                    List list2 = (List) obj2;
                    Continuation continuation = (Continuation) obj3;
                    SilenceMergeFunction function = new SilenceMergeFunction((AlertsViewModel) this.owner, continuation, 2);
                    function.alertsByEvent = list;
                    function.state = list2;
                    return function.invokeSuspend(Unit.INSTANCE);
                }
            }
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object obj2 = this.owner;
            switch (variant) {
                case 0: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the resume value is a failure; otherwise it does nothing.
                    ResultKt.throwOnFailure(obj);
                    List list = this.alertsByEvent;
                    Pair pair = (Pair) this.state;
                    // The first entity alone supplies the reading's timestamp and provider, so an
                    // empty list gives null for both.
                    BoardAssetEntity boardAssetEntity = (BoardAssetEntity) CollectionsKt.firstOrNull(list);
                    Iterable iterable = list;
                    // The list is presized to the input's size, or to 10 if the iterable is not a
                    // Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (Object obj3 : iterable) {
                        arrayList.add(((WorldRepository) obj2).toBoardAsset((BoardAssetEntity) obj3));
                    }
                    // The Pair's second value is used only when its first value, read as a long,
                    // equals the first entity's observedAt. For example, Pair(1000, "x") with
                    // observedAt 1000 gives "x", but with observedAt 999 it gives null, as do a
                    // null pair or an empty list.
                    return new BoardReading(arrayList, boardAssetEntity != null ? Instant.ofEpochMilli(boardAssetEntity.getObservedAt()) : null, boardAssetEntity != null ? boardAssetEntity.getProvider() : null, pair != null ? (boardAssetEntity == null || ((Number) pair.getFirst()).longValue() != boardAssetEntity.getObservedAt()) ? null : (String) pair.getSecond() : null);
                }
                case 1: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    Long l = (Long) this.state;
                    Iterable iterable2 = this.alertsByEvent;
                    Object obj4 = null;
                    // When no time is selected, the result is null and the list is not searched.
                    if (l == null) {
                        return null;
                    }
                    Iterator it2 = iterable2.iterator();
                    // Stops at the first detent whose atMillis equals the selected time. If none
                    // matches, obj4 stays null.
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            if (((RewindDetent) next).atMillis == l.longValue()) {
                                obj4 = next;
                            } else {
                                continue;
                            }
                        }
                        break;
                    }
                    RewindDetent rewindDetent = (RewindDetent) obj4;
                    // A selected time that matches no detent is cleared. Because compareAndSet
                    // only replaces it while it still equals l, a newer selection made meanwhile
                    // is kept.
                    if (rewindDetent == null) {
                        ((WatchViewModel) obj2).getSelectedAtMillis().compareAndSet(l, null);
                    }
                    return rewindDetent;
                }
                default: {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    Iterable alertEvents = this.alertsByEvent;
                    List watchTargets = (List) this.state;
                    ArrayList unreadEvents = new ArrayList();
                    // Only events whose read flag is false become alerts, and list order is kept.
                    for (Object next2 : alertEvents) {
                        if (!((SentinelEvent) next2).getRead()) {
                            unreadEvents.add(next2);
                        }
                    }
                    ArrayList rawAlerts = new ArrayList(CollectionsKt.collectionSizeOrDefault(unreadEvents, 10));
                    Iterator it6 = unreadEvents.iterator();
                    while (it6.hasNext()) {
                        rawAlerts.add(AlertsViewModel.toAlert((AlertsViewModel) obj2, (SentinelEvent) it6.next()));
                    }
                    ((AlertsViewModel) obj2).getNow().getClass();
                    // The clock is read once, so every target's age below is measured against the
                    // same instant.
                    Instant now = Instant.now();
                    ArrayList arrayList4 = new ArrayList();
                    // Unarmed targets never get a silence entry.
                    for (Object next3 : watchTargets) {
                        if (((WatchTarget) next3).getArmed()) {
                            arrayList4.add(next3);
                        }
                    }
                    ArrayList arrayList5 = new ArrayList();
                    for (Object next4 : arrayList4) {
                        Instant lastCheckedAt = ((WatchTarget) next4).getLastCheckedAt();
                        // A target qualifies only if it has a lastCheckedAt and at least RETENTION
                        // has passed since then. A target checked exactly RETENTION ago qualifies
                        // because compareTo returns 0.
                        if (lastCheckedAt != null && Duration.between(lastCheckedAt, now).compareTo(AlertsViewModel.RETENTION) >= 0) {
                            arrayList5.add(next4);
                        }
                    }
                    Iterable<WatchTarget> iterable7 = (List<WatchTarget>) arrayList5;
                    ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                    for (WatchTarget watchTarget : iterable7) {
                        // lastCheckedAt is non-null here because of the filter above. toDays
                        // truncates, so 2 days and 23 hours gives 2.
                        long days = Duration.between(watchTarget.getLastCheckedAt(), now).toDays();
                        // The entry id is "silence:" followed by the target id. For example, id 42
                        // gives "silence:42".
                        String string = "silence:" + watchTarget.getId();
                        Instant instant = watchTarget.getLastCheckedAt();
                        // The message quotes the target's label and passes days with the words
                        // "day" and "days" to PluralFormat.formatCount. Each entry is marked
                        // TapeKind.Silence and Freshness.Cached.
                        arrayList6.add(new TapeEntry(string, instant == null ? now : instant, "\"" + watchTarget.getLabel() + "\" armed " + PluralFormat.formatCount("day", days, "days") + ", never fired", TapeKind.Silence, null, null, watchTarget.getLastCheckedAt(), Freshness.Cached));
                    }
                    // Unread alerts come first and silence entries follow; the result is a new
                    // list.
                    List entries = CollectionsKt.plus((Collection) rawAlerts, (Iterable) arrayList6);
                    Object obj4;
                    // Scans every event, read or unread, for the first one marked read. If there
                    // is none, obj4 is null.
                    Iterator it7 = alertEvents.iterator();
                    while (true) {
                        if (it7.hasNext()) {
                            obj4 = it7.next();
                            if (((SentinelEvent) obj4).getRead()) {
                                break;
                            }
                        } else {
                            obj4 = null;
                            break;
                        }
                    }
                    SentinelEvent sentinelEvent2 = (SentinelEvent) obj4;
                    // The Tape carries the combined entries, the raisedAt of that first read event
                    // (or null), and the count of all watch targets, armed or not.
                    return new Tape(entries, sentinelEvent2 != null ? sentinelEvent2.getRaisedAt() : null, watchTargets.size());
                }
            }
        }
    }
