package app.ui;

public final class CaseRoute implements O0.s_2 {
   public final LabelFormat format;
   public final W.o_2 progress;

   public CaseRoute(LabelFormat format, W.o_2 progress) {
      this.format = format;
      this.progress = progress;
   }

   @Override
   public final long a() {
      LabelFormat format = this.format;
      // Reads progress on every call, so the result follows the current value of progress.
      float fraction = ((Number)this.progress.L.getValue()).floatValue();
      return O0.n_2.o(format.start, format.end, fraction);
   }
}
