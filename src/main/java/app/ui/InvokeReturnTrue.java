package app.ui;

/**
 * Always returns Boolean.TRUE once the action returns, whatever the selector. If the action
 * throws, nothing is returned.
 */
public final class InvokeReturnTrue implements V5.a_2 {
   public final int selector;
   public final V5.a_2 action;

   public InvokeReturnTrue(int selector, V5.a_2 action) {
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
