/*
 * Runs the wrapped action and then reports true. Both selector branches do the same, so the
 * selector does not change the outcome.
 */
package app.ui;

public final class InvokeReturnTrue implements kotlin.jvm.functions.Function0 {
   public final int selector;
   public final kotlin.jvm.functions.Function0 action;

   public InvokeReturnTrue(int selector, kotlin.jvm.functions.Function0 action) {
      this.selector = selector;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            this.action.invoke();
            return Boolean.TRUE;
         default:
            this.action.invoke();
            return Boolean.TRUE;
      }
   }
}
