/*
 * Restart lambda that redraws StoreFunctions.filterPanel. It holds the theme, five callbacks,
 * header and footer composables, a modifier, a MarketViewModel and the caller's changed flags.
 * invoke ignores changedArg and passes everything through in a fixed order.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.main.AppViewModel;

import app.store.StoreFunctions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterSet implements Function2 {
    public final MarketViewModel controller;
    public final AppViewModel theme;
    public final Function0 onAction;
    public final Function0 onOpen;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function2 footer;
    public final Function2 header;
    public final Modifier modifier;
    public final Function0 onCancel;
    /**
     * The caller's changed flags, captured when the lambda is created; bit 1 is added to them on
     * every invoke.
     */
    public final int flags;

    /**
     * The parameter order here differs from the field declaration order and matches the order
     * filterPanel receives. Swapping two Function0 arguments would still compile but would wire
     * the wrong callback.
     */
    public FilterSet(
            AppViewModel theme,
            Function0 onAction,
            Function0 onBack,
            Function0 onSave,
            Function0 onCancel,
            Function2 header,
            Function2 footer,
            Modifier modifier,
            Function0 onOpen,
            MarketViewModel controller,
            int flags) {
        this.theme = theme;
        this.onAction = onAction;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.header = header;
        this.footer = footer;
        this.modifier = modifier;
        this.onOpen = onOpen;
        this.controller = controller;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Arguments follow the constructor order, not the field order, so this call must change
        // together with the constructor if filterPanel's signature changes.
        StoreFunctions.filterPanel(
                this.theme,
                this.onAction,
                this.onBack,
                this.onSave,
                this.onCancel,
                this.header,
                this.footer,
                this.modifier,
                this.onOpen,
                this.controller,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
