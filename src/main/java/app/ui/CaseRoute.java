/*
 * Produces a packed color by blending the format's start and end colors at the animation's current
 * progress. Each a() call reads the latest animated value.
 */
package app.ui;

public final class CaseRoute extends PackedColorProducer {
   public final LabelFormat format;
   public final androidx.compose.animation.core.Animatable progress;

   public CaseRoute(LabelFormat format, androidx.compose.animation.core.Animatable progress) {
      this.format = format;
      this.progress = progress;
   }

   @Override
   public final long a() {
      LabelFormat format = this.format;
      // Progress must hold a Number; any other value type makes this cast throw.
      float fraction = ((Number)this.progress.getValue()).floatValue();
      return ComposeCalls.lerpColor(format.start, format.end, fraction);
   }
}
