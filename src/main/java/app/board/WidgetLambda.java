/*
 * Draws one of two widget sections chosen by `$r8$classId`. Id 0 draws the cached board section
 * and returns Unit. Any other id lays out the movers list through PulseWidget and returns its
 * result. Each constructor fixes its id and fills the shared Object slots with the types its
 * branch casts back, so the two must stay in step.
 */
package app.board;

import com.ixrerio.world.widget.PulseWidget;
import com.ixrerio.world.widget.Read;

import java.util.List;

import app.mapping.BoardScreenKt;
import app.quote.AlertResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

public final class WidgetLambda implements Function2 {
    public final int $r8$classId;
    public final Object this$0;
    public final boolean $stackColumns$inlined;
    public final int $visibleCount$inlined;
    /**
     * Holds a Function0 for id 0 and a glance ColumnScope for id 1.
     */
    public final Object this$1$inlined;
    public final Object this$2$inlined;
    public final Object this$3$inlined;

    public WidgetLambda(AlertResult alertResult, boolean z, int i, Function0 function0, Function0 function02, Modifier modifier, int i2) {
        this.$r8$classId = 0;
        this.this$0 = alertResult;
        this.$stackColumns$inlined = z;
        this.$visibleCount$inlined = i;
        this.this$1$inlined = function0;
        this.this$2$inlined = function02;
        this.this$3$inlined = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                showCachedBoardSection((Composer) obj);
                return Unit.INSTANCE;
            default:
                // Only this branch reads the second argument, which must then be an Integer. It is
                // passed on unchanged rather than replaced by a mask derived from 1.
                return showMoversLayout((Composer) obj, ((Integer) obj2).intValue());
        }
    }

    private final void showCachedBoardSection(Composer composer) {
        BoardScreenKt.CachedBoardSection((AlertResult) this.this$0, this.$stackColumns$inlined, this.$visibleCount$inlined, (Function0) this.this$1$inlined, (Function0) this.this$2$inlined, (Modifier) this.this$3$inlined, composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }

    private final Object showMoversLayout(Composer composer, int i) {
        return PulseWidget.invokeMoversLayout((PulseWidget) this.this$0, (ColumnScope) this.this$1$inlined, (Read) this.this$2$inlined, (List) this.this$3$inlined, this.$stackColumns$inlined, this.$visibleCount$inlined, composer, i);
    }

    /**
     * In this layout this$0 holds the widget, this$2 a Read and this$3 the list, so the id 0 casts
     * would fail on it.
     */
    public WidgetLambda(PulseWidget pulseWidget, ColumnScope snapshot, Read read, List list, boolean z, int i) {
        this.$r8$classId = 1;
        this.this$0 = pulseWidget;
        this.this$1$inlined = snapshot;
        this.this$2$inlined = read;
        this.this$3$inlined = list;
        this.$stackColumns$inlined = z;
        this.$visibleCount$inlined = i;
    }
}
