package app.ui;

/**
 * Emits a haptic event and then runs next, so the haptic fires even if next throws.
 */
public final class PressEventAction implements V5.a_2 {
   // Selects which haptic event invoke() emits
   public final int kind;
   public final CommitEventSink dispatcher;
   public final V5.a_2 next;

   /**
    * kind is fixed here, and it alone decides which event type is emitted.
    */
   public PressEventAction(CommitEventSink dispatcher, V5.a_2 next, int kind) {
      this.kind = kind;
      this.dispatcher = dispatcher;
      this.next = next;
   }

   @Override
   public final Object invoke() {
      // Press for kinds 0, 1, 11, 12 and 13. ThresholdUp for 2, 4, 7 and 9. DataArrived for 3, 5,
      // 8 and 10. RefreshCommitted for 14.
      switch (this.kind) {
         case 0:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return G5.D_2.a;
         case 1:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return G5.D_2.a;
         case 2:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return G5.D_2.a;
         case 3:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return G5.D_2.a;
         case 4:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return G5.D_2.a;
         case 5:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return G5.D_2.a;
         case 6:
            this.dispatcher.emit(HapticType.DestructiveConfirmed);
            this.next.invoke();
            return G5.D_2.a;
         case 7:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return G5.D_2.a;
         case 8:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return G5.D_2.a;
         case 9:
            this.dispatcher.emit(HapticType.ThresholdUp);
            this.next.invoke();
            return G5.D_2.a;
         case 10:
            this.dispatcher.emit(HapticType.DataArrived);
            this.next.invoke();
            return G5.D_2.a;
         case 11:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return G5.D_2.a;
         case 12:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return G5.D_2.a;
         case 13:
            this.dispatcher.emit(HapticType.Press);
            this.next.invoke();
            return G5.D_2.a;
         case 14:
            this.dispatcher.emit(HapticType.RefreshCommitted);
            this.next.invoke();
            return G5.D_2.a;
         // Kind 6 and every kind outside 0 to 14, negatives included, emit DestructiveConfirmed.
         default:
            this.dispatcher.emit(HapticType.DestructiveConfirmed);
            this.next.invoke();
            return G5.D_2.a;
      }
   }
}
