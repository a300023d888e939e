/*
 * Installs a long-press-then-drag gesture on a pointer input scope. It builds four callbacks over
 * the same captured counts, event sink, item list and Compose state holders and hands them to
 * detectDragGesturesAfterLongPress. ScaledLayoutTask receives the drag start and ReadoutLambda
 * each drag movement, both with all eight values. Two ResetValueAction instances serve as drag-end
 * and drag-cancel handlers, clearing yOffset to null and mode to -1. Every callback writes through
 * the same MutableState objects, so values set during a drag are shared by all four callbacks and
 * by any composable reading those states.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PointerGestureHandler implements PointerInputEventHandler {
   public final int itemCount;
   public final int slotCount;
   public final CommitEventSink actions;
   public final List items;
   public final androidx.compose.runtime.MutableState xOffset;
   public final androidx.compose.runtime.MutableState yOffset;
   public final androidx.compose.runtime.MutableIntState mode;
   public final androidx.compose.runtime.MutableState zoom;

   public PointerGestureHandler(
      int i,
      int i2,
      CommitEventSink commitEventSink,
      List list,
      androidx.compose.runtime.MutableState mutableState,
      androidx.compose.runtime.MutableState mutableState2,
      androidx.compose.runtime.MutableIntState mutableIntState,
      androidx.compose.runtime.MutableState mutableState3
   ) {
      this.itemCount = i;
      this.slotCount = i2;
      this.actions = commitEventSink;
      this.items = list;
      this.xOffset = mutableState;
      this.yOffset = mutableState2;
      this.mode = mutableIntState;
      this.zoom = mutableState3;
   }

   @Override
   public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, Continuation continuation) {
      int itemCount = this.itemCount;
      int slotCount = this.slotCount;
      CommitEventSink actions = this.actions;
      List items = this.items;
      androidx.compose.runtime.MutableState xOffset = this.xOffset;
      androidx.compose.runtime.MutableState yOffset = this.yOffset;
      androidx.compose.runtime.MutableIntState mode = this.mode;
      androidx.compose.runtime.MutableState zoom = this.zoom;
      // New callback objects are created on each invoke, but they wrap the field references. State
      // therefore persists across gesture restarts only through the MutableState holders, not
      // through the callbacks themselves.
      ScaledLayoutTask layoutTask = new ScaledLayoutTask(itemCount, slotCount, actions, items, xOffset, yOffset, mode, zoom);
      // Kinds 0 and 1 behave identically. One is passed as the drag-end handler and the other as
      // the drag-cancel handler, so a finished drag and an aborted drag leave the same state.
      ResetValueAction resetState = new ResetValueAction(yOffset, mode, 0);
      ResetValueAction resetCounters = new ResetValueAction(yOffset, mode, 1);
      ReadoutLambda readout = new ReadoutLambda(itemCount, slotCount, actions, items, xOffset, yOffset, mode, zoom);
      Object result = androidx.compose.foundation.gestures.DragGestureDetectorKt.detectDragGesturesAfterLongPress(scope, layoutTask, resetState, resetCounters, readout, continuation);
      // A suspension marker is returned as is so the caller suspends. Any other result is replaced
      // by kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
   }
}
