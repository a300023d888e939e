/*
 * Builds the board screen through ScreenScaffold.renderPadded with the title "Board". Each
 * composition reads the theme and selection states and remembers a DispatchLambda built from the
 * two view models. It also builds a top bar from PrismContentLambda and a content body from
 * CaseScaffoldContent, which receives most of the other captured states and callbacks. When
 * Compose reports nothing to redo and skipping is allowed, the whole body is skipped and the
 * earlier output is kept.
 */
package app.board;

import java.util.Map;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.mapping.ScreenScaffold;
import app.main.PrismContentLambda;
import app.quote.AlertResult;
import app.ui.CommitEventSink;
import app.ui.DispatchLambda;

public final class BoardScreen implements Function2 {
    public final Modifier boardModel;
    public final WatchViewModel callbacks;
    public final BoardViewModel cellActions;
    /**
     * Read in every composition as an AlertResult for the scaffold, and also handed to
     * CaseScaffoldContent.
     */
    public final State theme;
    /**
     * Must hold a non-null Boolean, whose value is passed to renderPadded.
     */
    public final MutableState selection;
    public final CoroutineScope scope;
    public final LazyListState focusState;
    public final MutableState anchorState;
    public final MutableState pressState;
    public final boolean showLabels;
    public final MutableState rowLabels;
    public final MutableState columnLabels;
    public final MutableState cellSizes;
    public final MutableState cellFlags;
    public final MutableState cellColors;
    public final MutableState cellBorders;
    public final MutableState highlight;
    public final boolean isAnimated;
    public final MutableState cursorState;
    public final MutableState dragState;
    public final CommitEventSink gestureHandler;
    public final MutableState tooltipState;
    public final MutableState scrollState;
    public final Map cellMap;
    public final MutableState overlayState;
    public final Function2 onContent;
    public final MutableState lastTouch;
    public final MutableState lastDrag;
    /**
     * Passed only to CaseScaffoldContent.
     */
    public final State palette;

    /**
     * The palette2 argument is stored in theme, reloadKey in selection and busy in palette. Every
     * other argument goes to the field of the same name.
     */
    public BoardScreen(Modifier boardModel, WatchViewModel callbacks, BoardViewModel cellActions2, State palette2, MutableState reloadKey, CoroutineScope scope, LazyListState focusState, MutableState anchorState, MutableState pressState, boolean showLabels, MutableState rowLabels, MutableState columnLabels, MutableState cellSizes, MutableState cellFlags, MutableState cellColors, MutableState cellBorders, MutableState highlight, boolean isAnimated, MutableState cursorState, MutableState dragState, CommitEventSink gestureHandler, MutableState tooltipState, MutableState scrollState, Map cellMap, MutableState overlayState, Function2 onContent, MutableState lastTouch, MutableState lastDrag, State busy) {
        this.boardModel = boardModel;
        this.callbacks = callbacks;
        this.cellActions = cellActions2;
        this.theme = palette2;
        this.selection = reloadKey;
        this.scope = scope;
        this.focusState = focusState;
        this.anchorState = anchorState;
        this.pressState = pressState;
        this.showLabels = showLabels;
        this.rowLabels = rowLabels;
        this.columnLabels = columnLabels;
        this.cellSizes = cellSizes;
        this.cellFlags = cellFlags;
        this.cellColors = cellColors;
        this.cellBorders = cellBorders;
        this.highlight = highlight;
        this.isAnimated = isAnimated;
        this.cursorState = cursorState;
        this.dragState = dragState;
        this.gestureHandler = gestureHandler;
        this.tooltipState = tooltipState;
        this.scrollState = scrollState;
        this.cellMap = cellMap;
        this.overlayState = overlayState;
        this.onContent = onContent;
        this.lastTouch = lastTouch;
        this.lastDrag = lastDrag;
        this.palette = busy;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer permits skipping, this group
        // is skipped and nothing below runs.
        if ((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) c).getSkipping()) {
            ((ComposerImpl) c).skipToGroupEnd();
        } else {
            // Reading these State values during composition subscribes this scope, so a change to
            // either one reruns the body.
            AlertResult palette2 = (AlertResult) this.theme.getValue();
            boolean reloadKey = ((Boolean) this.selection.getValue()).booleanValue();
            ComposerImpl impl = (ComposerImpl) c;
            impl.startReplaceGroup(-495052015);
            // The non-short-circuit | makes both calls run every time, each checking its own
            // stored instance.
            boolean invalid = impl.changedInstance(this.callbacks) | impl.changedInstance(this.cellActions);
            Object remembered = impl.rememberedValue();
            // A new DispatchLambda is built on first composition, when the slot is still empty, or
            // when either view model instance changes. Otherwise the stored instance is reused, so
            // renderPadded keeps receiving the same dispatch object.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchLambda(7, this.cellActions, this.callbacks);
                impl.updateRememberedValue(remembered);
            }
            Function0 dispatch = (Function0) remembered;
            impl.endReplaceGroup();
            // rememberComposableLambda keeps one lambda per key and swaps in the newly built block
            // on each composition, so the top bar and content see current captures.
            ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-1841522854, true,
                    new PrismContentLambda(this.scope, this.focusState, this.anchorState, 1), impl, 54);
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(395413622, true,
                    new CaseScaffoldContent(this.focusState, this.pressState, this.callbacks, this.showLabels, this.rowLabels, this.columnLabels, this.cellActions, this.cellSizes, this.cellFlags, this.cellColors, this.cellBorders, this.highlight, this.isAnimated, this.cursorState, this.dragState, this.gestureHandler, this.theme, this.tooltipState, this.scrollState, this.cellMap, this.overlayState, this.onContent, this.lastTouch, this.lastDrag, this.anchorState, this.palette), impl, 54);
            // topBar and content are cast to Function3, the type renderPadded takes for them.
            ScreenScaffold.renderPadded("Board", this.boardModel, null, palette2, reloadKey, dispatch, false, (kotlin.jvm.functions.Function3) topBar, (kotlin.jvm.functions.Function3) content, impl, 113246214, 68);
        }
        return Unit.INSTANCE;
    }

}
