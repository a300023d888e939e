package app.board;

import java.util.Map;

import app.mapping.ScreenScaffold;
import app.main.PrismContentLambda;
import app.quote.AlertResult;
import app.ui.CommitEventSink;
import app.ui.DispatchLambda;

public final class BoardScreen implements V5.e_2 {
    public final H0.o_2 boardModel;
    public final WatchViewModel callbacks;
    public final BoardViewModel cellActions;
    public final v0.T0_2 theme;
    public final v0.Y_2 selection;
    public final h6.A_2 scope;
    public final e0.C_2 focusState;
    public final v0.Y_2 anchorState;
    public final v0.Y_2 pressState;
    public final boolean showLabels;
    public final v0.Y_2 rowLabels;
    public final v0.Y_2 columnLabels;
    public final v0.Y_2 cellSizes;
    public final v0.Y_2 cellFlags;
    public final v0.Y_2 cellColors;
    public final v0.Y_2 cellBorders;
    public final v0.Y_2 highlight;
    public final boolean isAnimated;
    public final v0.Y_2 cursorState;
    public final v0.Y_2 dragState;
    public final CommitEventSink gestureHandler;
    public final v0.Y_2 tooltipState;
    public final v0.Y_2 scrollState;
    public final Map cellMap;
    public final v0.Y_2 overlayState;
    public final V5.e_2 onContent;
    public final v0.Y_2 lastTouch;
    public final v0.Y_2 lastDrag;
    public final v0.T0_2 palette;

    /**
     * Parameter and field names differ: palette2 is stored in theme, reloadKey in selection and
     * busy in palette. Match by position, not by name.
     */
    public BoardScreen(H0.o_2 boardModel, WatchViewModel callbacks, BoardViewModel cellActions2, v0.T0_2 palette2, v0.Y_2 reloadKey, h6.A_2 scope, e0.C_2 focusState, v0.Y_2 anchorState, v0.Y_2 pressState, boolean showLabels, v0.Y_2 rowLabels, v0.Y_2 columnLabels, v0.Y_2 cellSizes, v0.Y_2 cellFlags, v0.Y_2 cellColors, v0.Y_2 cellBorders, v0.Y_2 highlight, boolean isAnimated, v0.Y_2 cursorState, v0.Y_2 dragState, CommitEventSink gestureHandler, v0.Y_2 tooltipState, v0.Y_2 scrollState, Map cellMap, v0.Y_2 overlayState, V5.e_2 onContent, v0.Y_2 lastTouch, v0.Y_2 lastDrag, v0.T0_2 busy) {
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
        v0.l_2 c = (v0.l_2) composer;
        // When the low two bits of changed equal 2 and y() is true, only O() runs and nothing
        // below is rebuilt.
        if ((((Number) changed).intValue() & 3) == 2 && ((v0.o_2) c).y()) {
            ((v0.o_2) c).O();
        } else {
            // theme must hold an AlertResult and selection a non-null Boolean, or the cast or
            // unboxing throws.
            AlertResult palette2 = (AlertResult) this.theme.getValue();
            boolean reloadKey = ((Boolean) this.selection.getValue()).booleanValue();
            v0.o_2 impl = (v0.o_2) c;
            // V(-495052015) and q(false) enclose the remembered dispatch. Keep them paired and the
            // key unchanged.
            impl.V(-495052015);
            // The non-short-circuit | makes both j() calls run every time.
            boolean invalid = impl.j(this.callbacks) | impl.j(this.cellActions);
            Object remembered = impl.I();
            // The dispatch is rebuilt only when callbacks or cellActions changed or nothing was
            // stored yet. Otherwise the stored instance is reused.
            if (invalid || remembered == v0.k_2.a) {
                remembered = new DispatchLambda(7, this.callbacks, this.cellActions);
                impl.g0(remembered);
            }
            V5.a_2 dispatch = (V5.a_2) remembered;
            impl.q(false);
            D0.g_2 topBar = D0.h_2.e(-1841522854,
                    new PrismContentLambda(this.scope, this.focusState, this.anchorState, 1), impl);
            // The content lambda captures the raw state holders, not read values, and also
            // receives the palette field set from busy.
            D0.g_2 content = D0.h_2.e(395413622,
                    new CaseScaffoldContent(this.focusState, this.pressState, this.callbacks, this.showLabels, this.rowLabels, this.columnLabels, this.cellActions, this.cellSizes, this.cellFlags, this.cellColors, this.cellBorders, this.highlight, this.isAnimated, this.cursorState, this.dragState, this.gestureHandler, this.theme, this.tooltipState, this.scrollState, this.cellMap, this.overlayState, this.onContent, this.lastTouch, this.lastDrag, this.anchorState, this.palette), impl);
            // The title is the fixed string "Board". The null, false and two trailing ints are
            // passed as constants.
            ScreenScaffold.render("Board", this.boardModel, null, palette2, reloadKey, dispatch, false, topBar, content, impl, 113246214, 68);
        }
        return G5.D_2.a;
    }

}
