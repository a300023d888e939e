/*
 * Single-argument callback that emits a press haptic to the sink and then runs the action. All
 * four selector branches perform the same steps, so the selector has no effect on the outcome.
 */
package app.ui;

public final class PressAndRun implements kotlin.jvm.functions.Function1 {
   public final int selector;
   public final CommitEventSink onPress;
   public final kotlin.jvm.functions.Function0 action;

   public PressAndRun(CommitEventSink onPress, kotlin.jvm.functions.Function0 action, int selector) {
      this.selector = selector;
      this.onPress = onPress;
      this.action = action;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.selector) {
         // The argument must be a Boolean or this unboxing cast throws ClassCastException; its
         // value is otherwise ignored.
         case 0:
            ((Boolean)value).booleanValue();
            CommitEventSink sink = this.onPress;
            HapticType press = HapticType.Press;
            // The haptic is emitted before the action runs, so an exception from the sink prevents
            // the action.
            sink.emit(press);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
         case 1:
            ((Boolean)value).booleanValue();
            press = HapticType.Press;
            this.onPress.emit(press);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
         case 2:
            ((Boolean)value).booleanValue();
            press = HapticType.Press;
            this.onPress.emit(press);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
         default:
            ((Boolean)value).booleanValue();
            press = HapticType.Press;
            this.onPress.emit(press);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
      }
   }
}
