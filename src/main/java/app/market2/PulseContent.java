/*
 * Content lambda for the Pulse screen. Unless the composer can skip, it reads the enabled flag and
 * remembers a refresh reference bound to the controller. It then builds a remembered top-bar
 * lambda and a body lambda and hands all of these to ScreenScaffold.renderPadded. The body lambda
 * gets almost every captured value, including the same MutableState objects. State changes made
 * inside the card therefore reach this screen through those shared states rather than through
 * return values.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.dashboard.PrismSnapshot;

import app.main.PrismContentLambda;
import app.main.AppViewModel;

import app.market.ReceiverActionAdapter;

import app.mapping.ScreenScaffold;

import app.quote.AlertResult;

import app.reflect.FunctionModifiers;

import android.content.Context;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds every value the Pulse screen and its body card need, so the scaffold can be rebuilt on
 * recomposition without the caller passing them again.
 */
public final class PulseContent implements Function2 {
    public final Modifier modifier;
    public final AlertResult item;
    public final MarketViewModel controller;
    /**
     * This state is read here to set the scaffold's enabled flag and is also passed on to the
     * body, so both follow the same value.
     */
    public final MutableState enabledState;
    public final Context context;
    public final Function0 onClick;
    public final MutableState titleState;
    public final boolean compact;
    public final MutableState subtitleState;
    public final Instant updatedAt;
    public final PrismSnapshot metadata;
    public final MutableState countState;
    public final Function0 onRetry;
    public final MutableState progressState;
    public final Function0 onDismiss;
    public final MutableState errorState;
    public final MutableState selectionState;
    public final AppViewModel theme;
    public final Function2 header;
    public final MutableState footerState;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function2 content;

    /**
     * Only stores its arguments. The same values are later mapped by position into
     * MarketCardLambda, so a new parameter must be threaded through there too.
     */
    public PulseContent(
            Modifier modifier,
            AlertResult item,
            MarketViewModel controller,
            MutableState enabledState,
            Context context,
            Function0 onClick,
            MutableState titleState,
            boolean compact,
            MutableState subtitleState,
            Instant updatedAt,
            PrismSnapshot metadata,
            MutableState countState,
            Function0 onRetry,
            MutableState progressState,
            Function0 onDismiss,
            MutableState errorState,
            MutableState selectionState,
            AppViewModel theme,
            Function2 header,
            MutableState footerState,
            Function0 onOpen,
            Function0 onClose,
            Function2 content) {
        this.modifier = modifier;
        this.item = item;
        this.controller = controller;
        this.enabledState = enabledState;
        this.context = context;
        this.onClick = onClick;
        this.titleState = titleState;
        this.compact = compact;
        this.subtitleState = subtitleState;
        this.updatedAt = updatedAt;
        this.metadata = metadata;
        this.countState = countState;
        this.onRetry = onRetry;
        this.progressState = progressState;
        this.onDismiss = onDismiss;
        this.errorState = errorState;
        this.selectionState = selectionState;
        this.theme = theme;
        this.header = header;
        this.footerState = footerState;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skipComposer;
        // When the low two changed bits equal 2 and the composer is skipping, the whole scaffold
        // is left as it was.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            // The value must be a non-null Boolean, because null would fail when unboxed. Reading
            // it during composition also makes this scope recompose when it changes.
            boolean enabled = (Boolean) this.enabledState.getValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The replace group scopes the remembered refresh reference and is closed by the
            // endReplaceGroup below, before any other composable is emitted.
            composerImpl.startReplaceGroup(-507352671);
            MarketViewModel controller = this.controller;
            // changed compares the controller with the one recorded in the previous composition,
            // so a new controller throws away the cached reference.
            boolean changed = composerImpl.changed(controller);
            Object remembered = composerImpl.rememberedValue();
            // Remember a reference to controller.refresh(), recreated when the controller changes.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // A bound reference to the controller's refresh method. Keeping it remembered
                // gives onRefresh the same instance across recompositions while the controller
                // stays the same.
                ReceiverActionAdapter refreshReference = new ReceiverActionAdapter(0, controller, MarketViewModel.class, "refresh", "refresh()V", 0, 11);
                composerImpl.updateRememberedValue(refreshReference);
                remembered = refreshReference;
            }
            // The remembered object is used both as a FunctionModifiers and as a Function0, so
            // whatever is stored there must implement both.
            FunctionModifiers refreshFunction = (FunctionModifiers) remembered;
            composerImpl.endReplaceGroup();
            Function0 onRefresh = (Function0) refreshFunction;
            // The top bar captures context, onClick and titleState. Because it is remembered under
            // a fixed key, it is updated in place instead of being recreated each time.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(116075605, true, new PrismContentLambda(this.context, this.onClick, this.titleState, 13), composerImpl, 54);
            // The body also receives the local controller and the compact flag, so it sees the
            // same controller whose refresh reference was cached above.
            ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(
                    -347294535,
                    true,
                    new MarketCardLambda(
                            this.item,
                            this.metadata,
                            this.theme,
                            this.onRetry,
                            this.onDismiss,
                            this.onOpen,
                            this.onClose,
                            this.header,
                            this.content,
                            controller,
                            this.updatedAt,
                            this.subtitleState,
                            this.enabledState,
                            this.countState,
                            this.progressState,
                            this.errorState,
                            this.selectionState,
                            this.footerState,
                            this.compact),
                    composerImpl,
                    54);
            // The screen title is fixed as Pulse. Both lambdas are passed as Function3 values, and
            // the trailing integers are flags passed straight through.
            ScreenScaffold.renderPadded("Pulse", this.modifier, null, this.item, enabled, onRefresh, false, (kotlin.jvm.functions.Function3) topBar, (kotlin.jvm.functions.Function3) body, composerImpl, 113246214, 68);
        }

        // Both the skip path and the render path return Unit.
        return Unit.INSTANCE;
    }
}
