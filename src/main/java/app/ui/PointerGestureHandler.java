package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class PointerGestureHandler implements PointerInputEventHandler {
   public final int itemCount;
   public final int slotCount;
   public final CommitEventSink actions;
   public final List items;
   public final v0.Y_2 xOffset;
   public final v0.Y_2 yOffset;
   public final v0.d0_2 mode;
   public final v0.Y_2 zoom;

   public PointerGestureHandler(
      int i,
      int i2,
      CommitEventSink commitEventSink,
      List list,
      v0.Y_2 mutableState,
      v0.Y_2 mutableState2,
      v0.d0_2 mutableIntState,
      v0.Y_2 mutableState3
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

   /**
    * Builds new callbacks on every call. They all share the same state holders, so a change made
    * through one is seen by the others.
    */
   @Override
   public final Object invoke(a1.w_2 scope, Continuation continuation) {
      int itemCount = this.itemCount;
      int slotCount = this.slotCount;
      CommitEventSink actions = this.actions;
      List items = this.items;
      v0.Y_2 xOffset = this.xOffset;
      v0.Y_2 yOffset = this.yOffset;
      v0.d0_2 mode = this.mode;
      v0.Y_2 zoom = this.zoom;
      ScaledLayoutTask layoutTask = new ScaledLayoutTask(itemCount, slotCount, actions, items, xOffset, yOffset, mode, zoom);
      // Both reset actions touch only yOffset and mode; xOffset and zoom keep their values.
      ResetValueAction resetState = new ResetValueAction(yOffset, mode, 0);
      ResetValueAction resetCounters = new ResetValueAction(yOffset, mode, 1);
      ReadoutLambda readout = new ReadoutLambda(itemCount, slotCount, actions, items, xOffset, yOffset, mode, zoom);
      float scrollSlop = Z.I_2.a;
      Object result = Z.L0_2.b(scope, new Z.F_2(layoutTask, readout, resetState, resetCounters, null), continuation);
      // A suspension marker is returned as is so the caller suspends. Any other result is replaced
      // by G5.D_2.a.
      return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
   }
}
