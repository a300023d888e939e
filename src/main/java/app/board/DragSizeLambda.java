/*
 * Takes a pointer Offset and scrubs the board to its x position by calling
 * DetentTimelineKt.scrubTo. The call gets the shared drag and press state, the haptics callback,
 * the start and end states, the node width and the scale. BoardPointerHandler passes kind 0 for
 * taps and kind 1 for drag starts, and both branches run the same steps.
 */
package app.board;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.Haptics;

public final class DragSizeLambda implements Function1 {
    public final int kind;
    public final PointerInputScope layoutState;
    /**
     * Half the marker width in pixels, as computed by BoardPointerHandler.
     */
    public final float scale;
    public final MutableIntState dragState;
    public final MutableLongState pressState;
    public final Haptics callback;
    public final MutableState onStart;
    public final MutableState onEnd;

    public DragSizeLambda(PointerInputScope layoutState, float scale, MutableIntState dragState, MutableLongState pressState, Haptics callback, MutableState onStart, MutableState onEnd, int kind) {
        this.kind = kind;
        this.layoutState = layoutState;
        this.scale = scale;
        this.dragState = dragState;
        this.pressState = pressState;
        this.callback = callback;
        this.onStart = onStart;
        this.onEnd = onEnd;
    }

    @Override
    public final Object invoke(Object offset) {
        Offset position = (Offset) offset;
        switch (this.kind) {
            case 0:
                {
                    // x of the pointer and the width of the node, both packed in the high 32 bits
                    float x = Float.intBitsToFloat((int) (position.getPackedValue() >> 32));
                    // Only x comes from the high 32 bits of the packed Offset. The width is read
                    // from the pointer-input scope, not from the offset.
                    float width = BoardScreenKt.pointerWidth(this.layoutState);
                    DetentTimelineKt.scrubTo(this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, x, width, this.scale);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Uses the same decoding as kind 0: the upper 32 bits hold the float bits of
                    // x, and the y value in the lower 32 bits is ignored.
                    float x = Float.intBitsToFloat((int) (position.getPackedValue() >> 32));
                    float width = BoardScreenKt.pointerWidth(this.layoutState);
                    DetentTimelineKt.scrubTo(this.dragState, this.pressState, this.callback, this.onStart, this.onEnd, x, width, this.scale);
                    return Unit.INSTANCE;
                }
        }
    }
}
