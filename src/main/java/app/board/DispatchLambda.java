/*
 * Draws one of nine screen sections, chosen by `$r8$classId`, from four values captured at
 * construction. The values are held as plain Objects, and each branch casts them to the types its
 * target expects. The id and the order of the four constructor arguments must therefore match the
 * branch that reads them. Every branch hands the received composer and a changed mask to its
 * section and returns Unit; the second invoke argument is not used.
 */
package app.board;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import app.alerts.AlertState;
import app.chart.ChartScreens;
import app.chart.HistoryState;
import app.dashboard.CaseFile;
import app.dashboard.Investigation;
import app.dashboard.RoomBoard;
import app.dashboard.Tape;
import app.desk.DeskViewModel;
import app.desk.FuturesDeskScreen;
import app.entity.LabelScreens;
import app.entity.LinkOpener;
import app.export.WatchContent;
import app.market.ScreeningComposablesKt;
import app.pages.SentinelAlertsKt;
import app.quote.AlertResult;
import app.rooms.RoomScreenKt;
import app.theme.ShadowStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DispatchLambda implements Function2 {
    public final int $r8$classId;
    /**
     * The meaning of these four untyped slots depends on the id. For example, id 0 reads a
     * Function2, a Modifier, a WatchViewModel and a BoardViewModel, while id 7 reads a Tape, an
     * AlertState, an Instant and a Function0.
     */
    public final Object this$0;
    public final Object this$1$inlined;
    public final Object this$2$inlined;
    public final Object this$3$inlined;

    /**
     * The id comes from the last argument; the fifth int is not stored.
     */
    public DispatchLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.$r8$classId = i2;
        this.this$0 = obj;
        this.this$1$inlined = obj2;
        this.this$2$inlined = obj3;
        this.this$3$inlined = obj4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        // A mismatched id or argument order fails only when the section is drawn, as a
        // ClassCastException from the casts below.
        switch (this.$r8$classId) {
            case 0:
                composer = (Composer) obj;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BoardScreens.BoardHeader((Function2) this.this$0, (Modifier) this.this$1$inlined, (WatchViewModel) this.this$2$inlined, (BoardViewModel) this.this$3$inlined, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreeningComposablesKt.showScreeningSection((AlertResult) this.this$0, (Investigation) this.this$1$inlined, (Instant) this.this$2$inlined, (Modifier) this.this$3$inlined, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreeningComposablesKt.showCaseRow((CaseFile) this.this$0, (Instant) this.this$1$inlined, (ShadowStyle) this.this$2$inlined, (Function0) this.this$3$inlined, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) obj;
                // This branch and id 4 derive their masks from 3073 and 7 rather than 1, so their
                // targets get different changed bits. Keep each constant with its own branch when
                // moving code.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(3073);
                ChartScreens.HistoryBody((HistoryState) this.this$0, (String) this.this$1$inlined, (Function0) this.this$2$inlined, (Modifier) this.this$3$inlined, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) obj;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(7);
                LabelScreens.showReasons((ArrayList) this.this$0, (LinkOpener) this.this$1$inlined, (String) this.this$2$inlined, (Modifier) this.this$3$inlined, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) obj;
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(1);
                SentinelAlertsKt.SentinelChipRow((List) this.this$0, (String) this.this$1$inlined, (Function1) this.this$2$inlined, (Modifier) this.this$3$inlined, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) obj;
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(1);
                // Both id 4 and this branch expect an ArrayList in their slot, not just any List;
                // another List type fails the cast.
                RoomScreenKt.showRoomsSummary((RoomBoard) this.this$0, (ArrayList) this.this$1$inlined, (Instant) this.this$2$inlined, (Function1) this.this$3$inlined, composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) obj;
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(1);
                WatchContent.StatusPanel((Tape) this.this$0, (AlertState) this.this$1$inlined, (Instant) this.this$2$inlined, (Function0) this.this$3$inlined, composer, updateChangedFlags8);
                return Unit.INSTANCE;
            // Ids 8 and above, and negative ids, all land here and draw the futures desk.
            default:
                composer = (Composer) obj;
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(1);
                FuturesDeskScreen.showFuturesDesk((Function0) this.this$0, (Modifier) this.this$1$inlined, (DeskViewModel) this.this$2$inlined, (Function0) this.this$3$inlined, composer, updateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}
