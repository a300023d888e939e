/*
 * Sends a press haptic only when enabled is true, then always runs the action. A disabled instance
 * still performs the action, just without the haptic.
 */
package app.ui;

public final class PressThenInvoke implements kotlin.jvm.functions.Function0 {
   public final boolean enabled;
   public final CommitEventSink onPress;
   public final kotlin.jvm.functions.Function0 action;

   public PressThenInvoke(boolean enabled, CommitEventSink onPress, kotlin.jvm.functions.Function0 action) {
      this.enabled = enabled;
      this.onPress = onPress;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      if (this.enabled) {
         HapticType press = HapticType.Press;
         this.onPress.emit(press);
      }

      this.action.invoke();
      return kotlin.Unit.INSTANCE;
   }
}
