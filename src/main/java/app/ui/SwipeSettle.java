package app.ui;

public final class SwipeSettle implements V5.a_2 {
   public final float threshold;
   public final V5.a_2 onSwipeLeft;
   public final V5.a_2 onSwipeRight;
   public final v0.c0_2 scrollState;
   public final v0.Y_2 visibleState;

   public SwipeSettle(float threshold, V5.a_2 onSwipeLeft, V5.a_2 onSwipeRight, v0.c0_2 scrollState, v0.Y_2 visibleState) {
      this.threshold = threshold;
      this.onSwipeLeft = onSwipeLeft;
      this.onSwipeRight = onSwipeRight;
      this.scrollState = scrollState;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke() {
      float startOffset = SwipeModifiers.swipeStartDp;
      v0.c0_2 offset = this.scrollState;
      float current = offset.h();
      float limit = this.threshold;
      // An offset at or past the threshold in either direction runs that side's callback if it is
      // not null. With threshold 40, an offset of -50 runs left, 45 runs right, and 10 runs
      // neither. A negative threshold makes every offset run one of them.
      if (current <= -limit) {
         V5.a_2 leftAction = this.onSwipeLeft;
         if (leftAction != null) {
            leftAction.invoke();
         }
      } else if (offset.h() >= limit) {
         V5.a_2 rightAction = this.onSwipeRight;
         if (rightAction != null) {
            rightAction.invoke();
         }
      }

      // The reset happens after any callback, on every path.
      offset.i(0.0F);
      Boolean hidden = Boolean.FALSE;
      this.visibleState.setValue(hidden);
      return G5.D_2.a;
   }
}
