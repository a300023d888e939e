/*
 * No-argument form of the same steps: emit a press haptic to the sink, then invoke the action.
 * Both selector branches are identical, and an exception from the sink stops the action from
 * running.
 */
package app.ui;

public final class PressAndRunAlt implements kotlin.jvm.functions.Function0 {
   public final int selector;
   public final CommitEventSink onPress;
   public final kotlin.jvm.functions.Function0 action;

   public PressAndRunAlt(CommitEventSink onPress, kotlin.jvm.functions.Function0 action, int selector) {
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
            return kotlin.Unit.INSTANCE;
         default:
            press = HapticType.Press;
            this.onPress.emit(press);
            this.action.invoke();
            return kotlin.Unit.INSTANCE;
      }
   }
}
