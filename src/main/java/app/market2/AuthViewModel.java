/*
 * Coroutine body that reads the current AlertResult from a Compose state. When that result is
 * present, the body normalises it with a label and emits the result to a HapticReporter. The label
 * joins the state and source of the snapshot found for the item. The body never suspends: invoke
 * builds a fresh copy through create and runs invokeSuspend straight through, returning Unit.
 */
package app.market2;

import androidx.compose.runtime.MutableState;

import app.dashboard.PrismSnapshot;

import app.helpers.ComposeHelpers;

import app.labels.Labels;

import app.rewind.ReadingConverters;

import app.quote.AlertResult;

import app.ui.HapticReporter;

import app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AuthViewModel extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState stateFlow;
    public final HapticReporter sink;

    public AuthViewModel(HapticReporter sink, Continuation completion, MutableState stateFlow) {
        super(2, completion);
        this.stateFlow = stateFlow;
        this.sink = sink;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets its own instance that carries the same sink and state, as the coroutine
        // machinery expects.
        return new AuthViewModel(this.sink, completion, this.stateFlow);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope argument is not used beyond the cast; the completion passed in becomes the new
        // instance's continuation.
        AuthViewModel lambda = (AuthViewModel) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any state is read.
        AppComponents.throwOnFailure(result);
        AlertResult value2 = (AlertResult) this.stateFlow.getValue();
        // A null value means nothing is emitted, and the body still returns Unit.
        if (value2 != null) {
            PrismSnapshot snapshot = (PrismSnapshot) ComposeHelpers.findSnapshot(value2);
            // When no snapshot is found, provider is null and still goes to Labels.join, along
            // with a possibly null model.
            String provider = snapshot != null ? snapshot.state : null;
            PrismSnapshot snapshot2 = (PrismSnapshot) ComposeHelpers.findSnapshot(value2);
            String model = snapshot2 != null ? snapshot2.source : null;
            this.sink.emit(ReadingConverters.normalizeUnlessProvider(value2, Labels.join(provider, model)));
        }
        return Unit.INSTANCE;
    }
}
