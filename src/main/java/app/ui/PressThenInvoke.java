package app.ui;

public final class PressThenInvoke implements V5.a_2 {
   public final boolean enabled;
   public final CommitEventSink onPress;
   public final V5.a_2 action;

   public PressThenInvoke(boolean enabled, CommitEventSink onPress, V5.a_2 action) {
      this.enabled = enabled;
      this.onPress = onPress;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // The haptic fires only when enabled. The action runs either way, always after the haptic.
      if (this.enabled) {
         HapticType press = HapticType.Press;
         this.onPress.emit(press);
      }

      this.action.invoke();
      return G5.D_2.a;
   }
}
