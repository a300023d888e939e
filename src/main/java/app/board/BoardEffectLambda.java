/*
 * Holds up to five captured values in untyped slots and, when invoked with a composer, calls one
 * of seven composable functions chosen by kind, casting each slot to the type that function
 * expects. The changed argument is only cast to Number and then dropped. Every callee instead gets
 * the result of updateChangedFlags(1). The slots are plain Object fields, so a kind paired with
 * slots of the wrong types is not caught at construction and fails with ClassCastException only
 * when invoke runs.
 */
package app.board;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.time.Instant;
import java.util.List;

import app.alerts.AlertsViewModel;
import app.dashboard.SentinelEvent;
import app.dashboard.WatchTarget;
import app.export.WatchContent;
import app.mapping.PriceCardsKt;
import app.pages.SentinelAlertsKt;
import app.rewind.StoredBoardRow;
import app.rooms.RoomScreenKt;
import app.rooms.RoomScreensKt;
import app.rooms.RoomViewModel;
import app.theme.ShadowStyle;

public final class BoardEffectLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object operand;
    public final Object fourth;

    /**
     * Here the third slot is an Instant and the fourth a kotlin.Function. The int before kind is ignored.
     */
    public BoardEffectLambda(Object first, Instant third, Object second, Function0 operand, Function fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.operand = operand;
        this.fourth = fourth;
    }

    /**
     * Stores each argument in the field of the same name and ignores the int before kind.
     */
    public BoardEffectLambda(Object first, Object second, Object third, Object operand, Object fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.operand = operand;
        this.fourth = fourth;
    }

    /**
     * Takes operand typed as Function1 and fourth typed as Function0, which are the types that
     * kind 5 and the default case cast those slots to. The int before kind is ignored.
     */
    public BoardEffectLambda(Function1 operand, Object first, Object second, Object third, Function0 fourth, int unused, int kind) {
        this.kind = kind;
        this.operand = operand;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Number) changed).intValue();
        // Computed once for kinds other than 0, and passed where the callee expects its changed
        // flags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 f3;
        Function0 f4;
        switch (this.kind) {
            // Kind 1 reorders the slots: the callee receives first, third, second, operand,
            // fourth. Keep this mapping when adding or moving arguments.
            case 1:
                StoredBoardRow rows = (StoredBoardRow) this.first;
                Function0 f1 = (Function0) this.operand;
                f3 = (Function0) this.fourth;
                f4 = (Function0) this.second;
                Instant ref = (Instant) this.third;
                PriceCardsKt.PriceCard(rows, ref, f4, f1, f3, c, flags);
                break;
            // Kind 0 casts the composer again and repeats the same flag computation instead of
            // reusing c and flags. It expects second to be a Long and fourth to be a Modifier.
            case 0:
                Composer markerComposer = (Composer) composer;
                ((Number) changed).intValue();
                int markerFlags;
                markerFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                DetentTimelineKt.DetentTimeline((List) this.first, (Long) this.second, (Instant) this.third, (Function1) this.operand, (Modifier) this.fourth, markerComposer, markerFlags);
                break;
            case 2:
                {
                    // Kind 2 passes third (an Instant) ahead of second (a ShadowStyle). Fourth
                    // must be a two-argument function, used as the footer renderer.
                    SentinelEvent localEvent = (SentinelEvent) this.first;
                    ShadowStyle shadow2 = (ShadowStyle) this.second;
                    Function0 onToggle = (Function0) this.operand;
                    Function2 renderFooter = (Function2) this.fourth;
                    Instant instant = (Instant) this.third;
                    SentinelAlertsKt.EventItem(localEvent, instant, shadow2, onToggle, renderFooter, c, flags);
                    break;
                }
            case 3:
                {
                    // Kind 3 uses the same slot order as kind 2, but with a WatchTarget in first
                    // and a Function0 in fourth.
                    WatchTarget target = (WatchTarget) this.first;
                    ShadowStyle shadow2 = (ShadowStyle) this.second;
                    Function0 onToggle = (Function0) this.operand;
                    f3 = (Function0) this.fourth;
                    Instant instant = (Instant) this.third;
                    SentinelAlertsKt.SentinelStatusRow(target, instant, shadow2, onToggle, f3, c, flags);
                    break;
                }
            case 4:
                // Kind 4 hands the slots over in the order first, second, third, operand, fourth.
                String navigationBar = (String) this.first;
                Modifier title2 = (Modifier) this.operand;
                RoomViewModel pushWatchlist = (RoomViewModel) this.fourth;
                Function0 snackbarHost = (Function0) this.second;
                Function0 onItemSelected = (Function0) this.third;
                RoomScreensKt.roomScreen(navigationBar, snackbarHost, onItemSelected, title2, pushWatchlist, c, flags);
                return Unit.INSTANCE;
            // Kind 5 and the default case both put operand first, then first, second, third,
            // fourth.
            case 5:
                RoomViewModel roomViewModel = (RoomViewModel) this.third;
                Function0 onConfig = (Function0) this.fourth;
                Function1 refreshWatchlist = (Function1) this.operand;
                Function0 onAction = (Function0) this.first;
                Modifier modifier = (Modifier) this.second;
                RoomScreenKt.showRoomsScreen(refreshWatchlist, onAction, modifier, roomViewModel, onConfig, c, flags);
                return Unit.INSTANCE;
            // Any kind outside 0 to 5 lands here and shows the watch list screen.
            default:
                Function0 onAddWatchlist = (Function0) this.third;
                Function0 onAlert1 = (Function0) this.fourth;
                Modifier watchModifier = (Modifier) this.first;
                AlertsViewModel vm2 = (AlertsViewModel) this.second;
                Function1 n = (Function1) this.operand;
                WatchContent.WatchListScreen(n, watchModifier, vm2, onAddWatchlist, onAlert1, c, flags);
                return Unit.INSTANCE;
        }
        // Kinds 0 to 3 break to this shared return. Cases 4, 5 and the default return the same
        // Unit directly.
        return Unit.INSTANCE;
    }
}
