package app.ui;

import java.util.List;

import app.mapping.ChartDrawing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes a packed offset and hands its x coordinate, plus the stored range, list and states, to
 * updateScrubIndex.
 */
public final class ScaledLayoutTask implements Function1 {

    public final int start;

    public final int end;

    public final CommitEventSink companion;
    public final List items;
    public final androidx.compose.runtime.MutableState scrubIndexState;
    public final androidx.compose.runtime.MutableState pointerState;

    public final androidx.compose.runtime.MutableIntState timeState;
    public final androidx.compose.runtime.MutableState labelState;

    public ScaledLayoutTask(int i2, int i3, CommitEventSink roomExportDtoCompanion, List list, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableIntState mutableLongState, androidx.compose.runtime.MutableState mutableState3) {
        this.start = i2;
        this.end = i3;
        this.companion = roomExportDtoCompanion;
        this.items = list;
        this.scrubIndexState = mutableState;
        this.pointerState = mutableState2;
        this.timeState = mutableLongState;
        this.labelState = mutableState3;
    }

    /**
     * obj must be an androidx.compose.ui.geometry.Offset. intBitsToFloat reinterprets the bits instead of converting the
     * number, so the upper half 0x42C80000 yields 100.0f, not 1120403456.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        // the x coordinate sits in the upper 32 bits of the packed offset
        ChartDrawing.updateScrubIndex(this.start, this.end, this.companion, this.items, this.scrubIndexState, this.pointerState, this.timeState, this.labelState, Float.intBitsToFloat((int) (((androidx.compose.ui.geometry.Offset) obj).getPackedValue() >> 32)));
        return Unit.INSTANCE;
    }
}
