package app.board;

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

/**
 * One class serves several render calls. kind picks which function runs and how the five untyped
 * slots are cast for it.
 */
public final class BoardEffectLambda implements V5.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object operand;
    public final Object fourth;

    /**
     * Here the third slot is an Instant and the fourth a G5.e_2. The int before kind is ignored.
     */
    public BoardEffectLambda(Object first, Instant third, Object second, V5.a_2 operand, G5.e_2 fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.operand = operand;
        this.fourth = fourth;
    }

    public BoardEffectLambda(Object first, Object second, Object third, Object operand, Object fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.operand = operand;
        this.fourth = fourth;
    }

    /**
     * The operand comes first in this overload, but kind alone still decides how each slot is
     * cast.
     */
    public BoardEffectLambda(V5.c_2 operand, Object first, Object second, Object third, V5.a_2 fourth, int unused, int kind) {
        this.kind = kind;
        this.operand = operand;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 c = (v0.l_2) composer;
        ((Number) changed).intValue();
        // changed is unboxed but never used. The flags passed on are always computed from the
        // constant 1.
        int flags = v0.v_2.A(1);
        V5.a_2 f3;
        V5.a_2 f4;
        switch (this.kind) {
            case 1:
                // The slot-to-argument mapping differs per kind. Here second becomes the third
                // argument and operand the fourth.
                StoredBoardRow rows = (StoredBoardRow) this.first;
                V5.a_2 f1 = (V5.a_2) this.operand;
                f3 = (V5.a_2) this.fourth;
                f4 = (V5.a_2) this.second;
                Instant ref = (Instant) this.third;
                PriceCardsKt.PriceCard(rows, ref, f4, f1, f3, c, flags);
                break;
            case 0:
                // Casts composer and computes flags again in the same way as above.
                v0.l_2 markerComposer = (v0.l_2) composer;
                ((Number) changed).intValue();
                int markerFlags;
                markerFlags = v0.v_2.A(1);
                // The casts assume a List, a Long and an Instant in first, second and third. Any
                // other type throws ClassCastException.
                BoardScreenKt.MeasureMarkers((List) this.first, (Long) this.second, (Instant) this.third, (V5.c_2) this.operand, (H0.r_2) this.fourth, markerComposer, markerFlags);
                break;
            case 2:
                {
                    SentinelEvent localEvent = (SentinelEvent) this.first;
                    ShadowStyle shadow2 = (ShadowStyle) this.second;
                    V5.a_2 onToggle = (V5.a_2) this.operand;
                    V5.e_2 renderFooter = (V5.e_2) this.fourth;
                    Instant instant = (Instant) this.third;
                    SentinelAlertsKt.EventItem(localEvent, instant, shadow2, onToggle, renderFooter, c, flags);
                    break;
                }
            case 3:
                {
                    WatchTarget target = (WatchTarget) this.first;
                    ShadowStyle shadow2 = (ShadowStyle) this.second;
                    V5.a_2 onToggle = (V5.a_2) this.operand;
                    f3 = (V5.a_2) this.fourth;
                    Instant instant = (Instant) this.third;
                    SentinelAlertsKt.SentinelStatusRow(target, instant, shadow2, onToggle, f3, c, flags);
                    break;
                }
            case 4:
                // first must be a String for this kind.
                String navigationBar = (String) this.first;
                H0.o_2 title2 = (H0.o_2) this.operand;
                RoomViewModel pushWatchlist = (RoomViewModel) this.fourth;
                V5.a_2 snackbarHost = (V5.a_2) this.second;
                V5.a_2 onItemSelected = (V5.a_2) this.third;
                RoomScreensKt.roomScreen(navigationBar, snackbarHost, onItemSelected, title2, pushWatchlist, c, flags);
                // Kinds 4 and 5 return directly, while 0 to 3 break to the shared return. The
                // result is the same value either way.
                return G5.D_2.a;
            case 5:
                RoomViewModel roomViewModel = (RoomViewModel) this.third;
                V5.a_2 onConfig = (V5.a_2) this.fourth;
                V5.c_2 refreshWatchlist = (V5.c_2) this.operand;
                V5.a_2 onAction = (V5.a_2) this.first;
                H0.o_2 modifier = (H0.o_2) this.second;
                RoomScreenKt.showRoomsScreen(refreshWatchlist, onAction, modifier, roomViewModel, onConfig, c, flags);
                return G5.D_2.a;
            // Every kind other than 0 to 5, negative ones included, renders the watch list.
            default:
                V5.a_2 onAddWatchlist = (V5.a_2) this.third;
                V5.a_2 onAlert1 = (V5.a_2) this.fourth;
                H0.o_2 watchModifier = (H0.o_2) this.first;
                AlertsViewModel vm2 = (AlertsViewModel) this.second;
                V5.c_2 n = (V5.c_2) this.operand;
                WatchContent.WatchListScreen(n, watchModifier, vm2, onAddWatchlist, onAlert1, c, flags);
                return G5.D_2.a;
        }
        return G5.D_2.a;
    }
}
