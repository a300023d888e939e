/*
 * Wraps a Function0 so that a haptic event is emitted on the CommitEventSink immediately before
 * the wrapped action runs, with kind choosing the event. Kinds 0, 1, 11, 12 and 13 emit Press; 2,
 * 4, 7 and 9 emit ThresholdUp; 3, 5, 8 and 10 emit DataArrived. Kind 14 emits RefreshCommitted,
 * and 6 or any other value emits DestructiveConfirmed. invoke always returns kotlin.Unit.INSTANCE
 * and discards the wrapped action's result.
 */
package app.ui;

public final class PressEventAction implements kotlin.jvm.functions.Function0 {
   // Selects which haptic event invoke() emits
   public final int kind;
   public final CommitEventSink dispatcher;
   public final kotlin.jvm.functions.Function0 next;

   /**
    * The kind is the last parameter here although it is the first field. For example, new
    * PressEventAction(sink, action, 14) emits RefreshCommitted and then runs action.
    */
   public PressEventAction(CommitEventSink dispatcher, kotlin.jvm.functions.Function0 next, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.next = next;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // The haptic is emitted first. If emit throws, the wrapped action never runs; an
            // exception from next propagates after the haptic has already been sent.
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 1:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 2:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 3:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 4:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 5:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 6:
            this.dispatcher.emit(HapticType.DestructiveConfirmed);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 7:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 8:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 9:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 10:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 11:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 12:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 13:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         case 14:
            this.dispatcher.emit(HapticType.RefreshCommitted);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
         // Negative kinds and kinds above 14 fall here and emit DestructiveConfirmed, the same
         // event as kind 6.
         default:
            this.dispatcher.emit(HapticType.DestructiveConfirmed);
            this.next.invoke();
            return kotlin.Unit.INSTANCE;
      }
   }
}
