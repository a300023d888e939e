package app.ui;

public final class ResetValueAction implements V5.a_2 {
   // Selects the branch taken by invoke()
   public final int kind;
   public final v0.Y_2 state;
   public final v0.d0_2 onReset;

   public ResetValueAction(v0.Y_2 state, v0.d0_2 onReset, int kind) {
      this.kind = kind;
      this.state = state;
      this.onReset = onReset;
   }

   @Override
   public final Object invoke() {
      // Both kinds do the same thing: state is set to null, then -1 is passed to onReset.i.
      switch (this.kind) {
         case 0:
            this.state.setValue(null);
            this.onReset.i(-1);
            return G5.D_2.a;
         default:
            this.state.setValue(null);
            this.onReset.i(-1);
            return G5.D_2.a;
      }
   }
}
