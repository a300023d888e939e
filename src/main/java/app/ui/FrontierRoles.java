/*
 * An immutable set of color roles for one theme variant, made of a dark flag and twenty-seven
 * colors held as long values. equals compares the flag and then each color through
 * ColorValue.sameColor in declaration order, returning false at the first difference. hashCode
 * folds the flag and the same colors in the same order with a multiplier of 31. toString renders
 * each color through ColorValue.colorText into a single name=value listing wrapped in
 * FrontierRoles(...).
 */
package app.ui;

import app.math.adapter.ColorValue;
import support.Hashing;
import text.TextBuilders;

public final class FrontierRoles {
    /**
     * Held apart from the colors, so two instances with identical colors but different flags are
     * not equal and print differently.
     */
    public final boolean isDark;
    
    /**
     * Named voidColor in code but printed under the label void by toString.
     */
    public final long voidColor;
    
    public final long abyss;
    
    public final long surface;
    
    public final long surfaceRaised;
    
    public final long surfaceInset;
    
    public final long ink;
    
    public final long inkSoft;
    
    public final long inkDim;
    
    public final long inkFaint;
    
    public final long line;
    
    /**
     * The accent colors, from teal through violet, are compared, hashed and printed in the same
     * order as they are declared.
     */
    public final long teal;
    
    public final long tealBright;
    
    public final long tealDeep;
    
    public final long azure;
    
    public final long violet;
    
    public final long up;
    
    public final long down;
    
    public final long watch;
    
    public final long elevate;
    
    /**
     * The eight inverse colors come after the base colors in every method, and their order here is
     * the order equals, hashCode and toString use.
     */
    public final long inverse;
    
    public final long inverseRaised;
    
    public final long inverseInk;
    
    public final long inverseInkSoft;
    
    public final long inverseAccent;
    
    public final long inverseUp;
    
    public final long inverseDown;
    
    public final long inverseWatch;
    
    /**
     * Parameters follow the field order exactly. All twenty-seven colors share the type long, so
     * the compiler can't catch two swapped arguments; a swap only shows up as wrong colors or in
     * toString output.
     */
    public FrontierRoles(boolean isDark, long voidColor, long abyss, long surface, long surfaceRaised, long surfaceInset, long ink, long inkSoft, long inkDim, long inkFaint, long line, long teal, long tealBright, long tealDeep, long azure, long violet, long up, long down, long watch, long elevate, long inverse, long inverseRaised, long inverseInk, long inverseInkSoft, long inverseAccent, long inverseUp, long inverseDown, long inverseWatch) {
        this.isDark = isDark;
        this.voidColor = voidColor;
        this.abyss = abyss;
        this.surface = surface;
        this.surfaceRaised = surfaceRaised;
        this.surfaceInset = surfaceInset;
        this.ink = ink;
        this.inkSoft = inkSoft;
        this.inkDim = inkDim;
        this.inkFaint = inkFaint;
        this.line = line;
        this.teal = teal;
        this.tealBright = tealBright;
        this.tealDeep = tealDeep;
        this.azure = azure;
        this.violet = violet;
        this.up = up;
        this.down = down;
        this.watch = watch;
        this.elevate = elevate;
        this.inverse = inverse;
        this.inverseRaised = inverseRaised;
        this.inverseInk = inverseInk;
        this.inverseInkSoft = inverseInkSoft;
        this.inverseAccent = inverseAccent;
        this.inverseUp = inverseUp;
        this.inverseDown = inverseDown;
        this.inverseWatch = inverseWatch;
    }
    
    @Override
    public final boolean equals(Object obj) {
        // An identical reference skips every check and returns true. Any object that isn't a
        // FrontierRoles, including null, is unequal.
        if (this != obj) {
            if (!(obj instanceof FrontierRoles)) {
                return false;
            }
            FrontierRoles frontierRoles = (FrontierRoles) obj;
            // The flag is compared before any color.
            if (this.isDark != frontierRoles.isDark) {
                return false;
            }
            // Colors are compared through ColorValue.sameColor, not ==, so what counts as equal is
            // whatever that helper decides.
            if (!ColorValue.sameColor(this.voidColor, frontierRoles.voidColor)) {
                return false;
            }
            if (!ColorValue.sameColor(this.abyss, frontierRoles.abyss)) {
                return false;
            }
            if (!ColorValue.sameColor(this.surface, frontierRoles.surface)) {
                return false;
            }
            if (!ColorValue.sameColor(this.surfaceRaised, frontierRoles.surfaceRaised)) {
                return false;
            }
            if (!ColorValue.sameColor(this.surfaceInset, frontierRoles.surfaceInset)) {
                return false;
            }
            if (!ColorValue.sameColor(this.ink, frontierRoles.ink)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inkSoft, frontierRoles.inkSoft)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inkDim, frontierRoles.inkDim)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inkFaint, frontierRoles.inkFaint)) {
                return false;
            }
            if (!ColorValue.sameColor(this.line, frontierRoles.line)) {
                return false;
            }
            if (!ColorValue.sameColor(this.teal, frontierRoles.teal)) {
                return false;
            }
            if (!ColorValue.sameColor(this.tealBright, frontierRoles.tealBright)) {
                return false;
            }
            if (!ColorValue.sameColor(this.tealDeep, frontierRoles.tealDeep)) {
                return false;
            }
            if (!ColorValue.sameColor(this.azure, frontierRoles.azure)) {
                return false;
            }
            if (!ColorValue.sameColor(this.violet, frontierRoles.violet)) {
                return false;
            }
            if (!ColorValue.sameColor(this.up, frontierRoles.up)) {
                return false;
            }
            if (!ColorValue.sameColor(this.down, frontierRoles.down)) {
                return false;
            }
            if (!ColorValue.sameColor(this.watch, frontierRoles.watch)) {
                return false;
            }
            if (!ColorValue.sameColor(this.elevate, frontierRoles.elevate)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverse, frontierRoles.inverse)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseRaised, frontierRoles.inverseRaised)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseInk, frontierRoles.inverseInk)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseInkSoft, frontierRoles.inverseInkSoft)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseAccent, frontierRoles.inverseAccent)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseUp, frontierRoles.inverseUp)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseDown, frontierRoles.inverseDown)) {
                return false;
            }
            if (!ColorValue.sameColor(this.inverseWatch, frontierRoles.inverseWatch)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Seeds the hash with the flag times 31. Boolean.hashCode gives 1231 for true and 1237 for
        // false, so a dark instance starts at 1231 × 31 = 38161 and a light one at 1237 × 31 =
        // 38347.
        int hashCode = Boolean.hashCode(this.isDark) * 31;
        int stable = ColorValue.stable;
        // Each hashStep takes the running value, the multiplier 31 and one color. The calls follow
        // the field order, so reordering them changes every resulting hash.
        hashCode = Hashing.hashStep(hashCode, 31, this.voidColor);
        hashCode = Hashing.hashStep(hashCode, 31, this.abyss);
        hashCode = Hashing.hashStep(hashCode, 31, this.surface);
        hashCode = Hashing.hashStep(hashCode, 31, this.surfaceRaised);
        hashCode = Hashing.hashStep(hashCode, 31, this.surfaceInset);
        hashCode = Hashing.hashStep(hashCode, 31, this.ink);
        hashCode = Hashing.hashStep(hashCode, 31, this.inkSoft);
        hashCode = Hashing.hashStep(hashCode, 31, this.inkDim);
        hashCode = Hashing.hashStep(hashCode, 31, this.inkFaint);
        hashCode = Hashing.hashStep(hashCode, 31, this.line);
        hashCode = Hashing.hashStep(hashCode, 31, this.teal);
        hashCode = Hashing.hashStep(hashCode, 31, this.tealBright);
        hashCode = Hashing.hashStep(hashCode, 31, this.tealDeep);
        hashCode = Hashing.hashStep(hashCode, 31, this.azure);
        hashCode = Hashing.hashStep(hashCode, 31, this.violet);
        hashCode = Hashing.hashStep(hashCode, 31, this.up);
        hashCode = Hashing.hashStep(hashCode, 31, this.down);
        hashCode = Hashing.hashStep(hashCode, 31, this.watch);
        hashCode = Hashing.hashStep(hashCode, 31, this.elevate);
        hashCode = Hashing.hashStep(hashCode, 31, this.inverse);
        hashCode = Hashing.hashStep(hashCode, 31, this.inverseRaised);
        hashCode = Hashing.hashStep(hashCode, 31, this.inverseInk);
        hashCode = Hashing.hashStep(hashCode, 31, this.inverseInkSoft);
        // inverseAccent is folded inline: its Long.hashCode is added to the running value, and the
        // sum is multiplied by 31 before hashStep takes in inverseUp.
        hashCode = Hashing.hashStep((Long.hashCode(this.inverseAccent) + hashCode) * 31, 31, this.inverseUp);
        hashCode = Hashing.hashStep(hashCode, 31, this.inverseDown);
        // The last color is added without a final multiply, so its hash enters with weight 1 and
        // the method returns directly.
        return Long.hashCode(this.inverseWatch) + hashCode;
    }
    
    @Override
    public final String toString() {
        // Every color is converted to text up front, in field order, before the builder is
        // created.
        String voidText = ColorValue.colorText(this.voidColor);
        String abyssText = ColorValue.colorText(this.abyss);
        String surfaceText = ColorValue.colorText(this.surface);
        String surfaceRaisedText = ColorValue.colorText(this.surfaceRaised);
        String surfaceInsetText = ColorValue.colorText(this.surfaceInset);
        String inkText = ColorValue.colorText(this.ink);
        String inkSoftText = ColorValue.colorText(this.inkSoft);
        String inkDimText = ColorValue.colorText(this.inkDim);
        String inkFaintText = ColorValue.colorText(this.inkFaint);
        String lineText = ColorValue.colorText(this.line);
        String tealText = ColorValue.colorText(this.teal);
        String tealBrightText = ColorValue.colorText(this.tealBright);
        String tealDeepText = ColorValue.colorText(this.tealDeep);
        String azureText = ColorValue.colorText(this.azure);
        String violetText = ColorValue.colorText(this.violet);
        String upText = ColorValue.colorText(this.up);
        String downText = ColorValue.colorText(this.down);
        String watchText = ColorValue.colorText(this.watch);
        String elevateText = ColorValue.colorText(this.elevate);
        String inverseText = ColorValue.colorText(this.inverse);
        String inverseRaisedText = ColorValue.colorText(this.inverseRaised);
        String inverseInkText = ColorValue.colorText(this.inverseInk);
        String inverseInkSoftText = ColorValue.colorText(this.inverseInkSoft);
        String inverseAccentText = ColorValue.colorText(this.inverseAccent);
        String inverseUpText = ColorValue.colorText(this.inverseUp);
        String inverseDownText = ColorValue.colorText(this.inverseDown);
        String inverseWatchText = ColorValue.colorText(this.inverseWatch);
        // The flag is printed under the label dark, and the first color under void.
        StringBuilder sb = new StringBuilder("FrontierRoles(dark=");
        sb.append(this.isDark);
        sb.append(", void=");
        sb.append(voidText);
        sb.append(", abyss=");
        // The arguments alternate value and label: each call starts with the value whose label
        // ended the previous step, and ends with the next label. Adding a field means shifting
        // that pairing across all the following calls.
        Hashing.appendParts(sb, abyssText, ", surface=", surfaceText, ", surfaceRaised=");
        Hashing.appendParts(sb, surfaceRaisedText, ", surfaceInset=", surfaceInsetText, ", ink=");
        Hashing.appendParts(sb, inkText, ", inkSoft=", inkSoftText, ", inkDim=");
        Hashing.appendParts(sb, inkDimText, ", inkFaint=", inkFaintText, ", line=");
        Hashing.appendParts(sb, lineText, ", teal=", tealText, ", tealBright=");
        Hashing.appendParts(sb, tealBrightText, ", tealDeep=", tealDeepText, ", azure=");
        Hashing.appendParts(sb, azureText, ", violet=", violetText, ", up=");
        Hashing.appendParts(sb, upText, ", down=", downText, ", watch=");
        Hashing.appendParts(sb, watchText, ", elevate=", elevateText, ", inverse=");
        Hashing.appendParts(sb, inverseText, ", inverseRaised=", inverseRaisedText, ", inverseInk=");
        Hashing.appendParts(sb, inverseInkText, ", inverseInkSoft=", inverseInkSoftText, ", inverseAccent=");
        Hashing.appendParts(sb, inverseAccentText, ", inverseUp=", inverseUpText, ", inverseDown=");
        // The last two values and the closing parenthesis go into appendAndBuild, whose result is
        // the returned string.
        return TextBuilders.appendAndBuild(sb, inverseDownText, ", inverseWatch=", inverseWatchText, ")");
    }
}
