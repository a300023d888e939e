package app.ui;

/**
 * Both selectors do the same thing: the haptic is emitted first, then the action runs, with no
 * enabled check.
 */
public final class PressAndRunAlt implements V5.a_2 {
   public final int selector;
   public final CommitEventSink onPress;
   public final V5.a_2 action;

   public PressAndRunAlt(CommitEventSink onPress, V5.a_2 action, int selector) {
      this.selector = selector;
      this.onPress = onPress;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            CommitEventSink sink = this.onPress;
            HapticType press = HapticType.Press;
            sink.emit(press);
            this.action.invoke();
            return G5.D_2.a;
         default:
            press = HapticType.Press;
            this.onPress.emit(press);
            this.action.invoke();
            return G5.D_2.a;
      }
   }
}
