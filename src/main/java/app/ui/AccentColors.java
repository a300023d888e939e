/*
 * Immutable set of five packed color values (fill, hover, wash, ink, on) with value equality, a
 * matching hash, a readable string, and a copy helper that replaces wash and ink and, depending on
 * a mask bit, also fill.
 */
package app.ui;

public final class AccentColors {
    public final long fill;
    public final long hover;
    public final long wash;
    public final long ink;
    public final long on;
    public AccentColors(long fill, long hover, long wash, long ink, long on) {
        this.fill = fill;
        this.hover = hover;
        this.wash = wash;
        this.ink = ink;
        this.on = on;
    }

    /**
     * Wash and ink always take the new values, while hover and on always come from the source.
     * Only bit 0 of mask is tested, so mask 1 or 3 keeps the old fill and mask 0 or 2 uses
     * newFill. The source must be non-null.
     */
    public static AccentColors copy(app.ui.AccentColors accentColors, long newFill, long newWash, long newInk, int mask) {
        // Bit 0 of the mask keeps the current fill.
        long fill = newFill;
        if ((mask & 1) != 0) {
            fill = accentColors.fill;
        }
        return new AccentColors(fill, accentColors.hover, newWash, newInk, accentColors.on);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccentColors)) return false;
        AccentColors other1 = (AccentColors)other;
        // Each of the five colors is compared as packed values, and all five must match.
        if (this.fill != other1.fill) return false;
        if (this.hover != other1.hover) return false;
        if (this.wash != other1.wash) return false;
        if (this.ink != other1.ink) return false;
        if (this.on != other1.on) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = 0;
        // Folds the hashes as (((fill*31 + hover)*31 + wash)*31 + ink)*31 + on, over the same five
        // fields equals compares, so equal objects hash alike. For packed values 1, 2, 3, 4, 5
        // this gives 986115.
        return Long.hashCode(this.on) + (((Long.hashCode(this.fill) * 31 + Long.hashCode(this.hover)) * 31 + Long.hashCode(this.wash)) * 31 + Long.hashCode(this.ink)) * 31;
    }

    @Override
    public final String toString() {
        String fill = ComposeCalls.colorToString(this.fill);
        String hover = ComposeCalls.colorToString(this.hover);
        String wash = ComposeCalls.colorToString(this.wash);
        String ink = ComposeCalls.colorToString(this.ink);
        String on = ComposeCalls.colorToString(this.on);
        // Output has the form Accent(fill=…, hover=…, wash=…, ink=…, on=…), with each part
        // formatted by ComposeCalls.colorToString.
        StringBuilder sb = new StringBuilder("Accent(fill=").append(fill).append(", hover=").append(hover).append(", wash=");
        sb.append(wash).append(", ink=").append(ink).append(", on=");
        return sb.append(on).append(")").toString();
    }
}
