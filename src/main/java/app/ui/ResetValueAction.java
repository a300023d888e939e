/*
 * Clears a MutableState to null and sets an int state to -1 when invoked, returning
 * kotlin.Unit.INSTANCE. Both kind branches do exactly the same thing, so kind only tells instances
 * apart.
 */
package app.ui;

public final class ResetValueAction implements kotlin.jvm.functions.Function0 {
   // Selects the branch taken by invoke()
   public final int kind;
   public final androidx.compose.runtime.MutableState state;
   public final androidx.compose.runtime.MutableIntState onReset;

   public ResetValueAction(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableIntState onReset, int kind) {
      this.kind = kind;
      this.state = state;
      this.onReset = onReset;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.state.setValue(null);
            // -1 is written whatever the current value is, so repeated calls leave the same
            // result.
            this.onReset.setIntValue(-1);
            return kotlin.Unit.INSTANCE;
         default:
            this.state.setValue(null);
            this.onReset.setIntValue(-1);
            return kotlin.Unit.INSTANCE;
      }
   }
}
