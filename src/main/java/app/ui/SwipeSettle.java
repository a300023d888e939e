/*
 * Finishes a horizontal swipe by comparing the current offset with a threshold and running the
 * matching side's callback if one is set. It then resets the offset to zero and writes false to
 * visibleState.
 */
package app.ui;

public final class SwipeSettle implements kotlin.jvm.functions.Function0 {
   public final float threshold;
   public final kotlin.jvm.functions.Function0 onSwipeLeft;
   public final kotlin.jvm.functions.Function0 onSwipeRight;
   public final androidx.compose.runtime.MutableFloatState scrollState;
   public final androidx.compose.runtime.MutableState visibleState;

   public SwipeSettle(float threshold, kotlin.jvm.functions.Function0 onSwipeLeft, kotlin.jvm.functions.Function0 onSwipeRight, androidx.compose.runtime.MutableFloatState scrollState, androidx.compose.runtime.MutableState visibleState) {
      this.threshold = threshold;
      this.onSwipeLeft = onSwipeLeft;
      this.onSwipeRight = onSwipeRight;
      this.scrollState = scrollState;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke() {
      float startOffset = SwipeModifiers.getSwipeStartDp();
      androidx.compose.runtime.MutableFloatState offset = this.scrollState;
      float current = offset.getFloatValue();
      float limit = this.threshold;
      // With threshold 80, an offset of -95 runs the left callback, 120 runs the right one and 40
      // runs neither. A threshold of 0 sends an offset of 0 down the left branch, because 0 <=
      // -0.0 holds.
      if (current <= -limit) {
         kotlin.jvm.functions.Function0 leftAction = this.onSwipeLeft;
         if (leftAction != null) {
            leftAction.invoke();
         }
      } else if (offset.getFloatValue() >= limit) {
         kotlin.jvm.functions.Function0 rightAction = this.onSwipeRight;
         if (rightAction != null) {
            rightAction.invoke();
         }
      }

      // The reset runs on every path, including when no callback ran or the matching callback was
      // null.
      offset.setFloatValue(0.0F);
      Boolean hidden = Boolean.FALSE;
      this.visibleState.setValue(hidden);
      return kotlin.Unit.INSTANCE;
   }
}
