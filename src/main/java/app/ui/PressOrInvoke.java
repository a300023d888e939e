/*
 * Emits a press haptic only when enabled is false, then passes the stored int, boxed to Integer,
 * to the callback. Both selector branches perform the same steps, and the callback runs whether or
 * not the haptic was sent.
 */
package app.ui;

public final class PressOrInvoke implements kotlin.jvm.functions.Function0 {
   public final int selector;
   public final boolean enabled;
   public final CommitEventSink onPress;
   public final kotlin.jvm.functions.Function1 callback;
   public final int value;

   public PressOrInvoke(boolean enabled, CommitEventSink onPress, kotlin.jvm.functions.Function1 callback, int value, int selector) {
      this.selector = selector;
      this.enabled = enabled;
      this.onPress = onPress;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0: {
            if (!this.enabled) {
               HapticType press = HapticType.Press;
               this.onPress.emit(press);
            }

            // The value is fixed at construction, so an instance built with 3 invokes the callback
            // with Integer 3 on every call.
            Integer boxed = this.value;
            this.callback.invoke(boxed);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            if (!this.enabled) {
               HapticType press = HapticType.Press;
               this.onPress.emit(press);
            }

            Integer boxed = this.value;
            this.callback.invoke(boxed);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
