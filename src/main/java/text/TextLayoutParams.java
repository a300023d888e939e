/*
 * Value object for text layout settings: a TextPaint, a text direction heuristic, a break strategy
 * and a hyphenation frequency. It can be built from those four values or copied from an existing
 * PrecomputedText.Params. equals compares the paint by its text attributes rather than by
 * identity. Two separate TextPaint objects with the same size, scale, skew, spacing, features,
 * flags, locales and typeface therefore count as equal. hashCode and toString read the same kind
 * of paint getters.
 */
package text;

import app.work.foreground.ImageDecoderUtils;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
   public final TextPaint paint;
   public final TextDirectionHeuristic textDirection;
   public final int breakStrategy;
   public final int hyphenationFrequency;

   /**
    * On API 29 and above, the settings are also passed through a PrecomputedText.Params builder
    * from ImageDecoderUtils. On every API level the four fields are assigned the same way from the
    * arguments.
    */
   public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDir, int strategy, int frequency) {
      if (Build.VERSION.SDK_INT >= 29) {
         PrecomputedText.Params.Builder builder = ImageDecoderUtils.createBuilder(paint);
         ImageDecoderUtils.applyBuilder(builder.setBreakStrategy(strategy).setHyphenationFrequency(frequency).setTextDirection(textDir));
      }

      this.paint = paint;
      this.textDirection = textDir;
      this.breakStrategy = strategy;
      this.hyphenationFrequency = frequency;
   }

   /**
    * PrecomputedText.Params exists only from API 28, so this constructor can run only there. Each
    * field is read from the matching getter.
    */
   public TextLayoutParams(PrecomputedText.Params params) {
      this.paint = params.getTextPaint();
      this.textDirection = params.getTextDirection();
      this.breakStrategy = params.getBreakStrategy();
      this.hyphenationFrequency = params.getHyphenationFrequency();
   }

   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof TextLayoutParams)) {
         return false;
      } else {
         TextLayoutParams other = (TextLayoutParams)o;
         // The two int fields are compared first, and the paint checks run only when strategy and
         // frequency both match.
         if (this.breakStrategy == other.breakStrategy && this.hyphenationFrequency == other.hyphenationFrequency) {
            if (this.paint.getTextSize() != other.paint.getTextSize()) {
               return false;
            } else if (this.paint.getTextScaleX() != other.paint.getTextScaleX()) {
               return false;
            } else if (this.paint.getTextSkewX() != other.paint.getTextSkewX()) {
               return false;
            } else if (this.paint.getLetterSpacing() != other.paint.getLetterSpacing()) {
               return false;
            } else if (!TextUtils.equals(this.paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())) {
               return false;
            } else if (this.paint.getFlags() != other.paint.getFlags()) {
               return false;
            } else if (!this.paint.getTextLocales().equals(other.paint.getTextLocales())) {
               return false;
            } else if (this.paint.getTypeface() == null) {
               if (other.paint.getTypeface() != null) {
                  return false;
               }
            } else if (!this.paint.getTypeface().equals(other.paint.getTypeface())) {
               return false;
            }

            // Direction heuristics are compared by reference, not by equals.
            return this.textDirection == other.textDirection;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      // Objects.hash boxes each float, int and boolean value; for example, a text size of 14f
      // becomes Float 14.0 before hashing.
      return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
   }

   public String toString() {
      // Produces text such as "{textSize=42.0, textScaleX=1.0, ..., hyphenationFrequency=0}",
      // listing paint attributes before direction, strategy and frequency.
      StringBuilder sb = new StringBuilder();
      sb.append("{");
      sb.append("textSize=" + this.paint.getTextSize());
      sb.append(", textScaleX=" + this.paint.getTextScaleX());
      sb.append(", textSkewX=" + this.paint.getTextSkewX());
      sb.append(", letterSpacing=" + this.paint.getLetterSpacing());
      sb.append(", elegantTextHeight=" + this.paint.isElegantTextHeight());
      sb.append(", textLocale=" + this.paint.getTextLocales());
      sb.append(", typeface=" + this.paint.getTypeface());
      // getFontVariationSettings needs API 26 and can return null, which appears as
      // "variationSettings=null".
      sb.append(", variationSettings=" + this.paint.getFontVariationSettings());
      sb.append(", textDir=" + this.textDirection);
      sb.append(", breakStrategy=" + this.breakStrategy);
      sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
      sb.append("}");
      return sb.toString();
   }
}
