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
     * Returns a copy with wash and ink replaced, while hover and on always carry over. Example:
     * mask 1 keeps the current fill, mask 0 takes newFill. Only bit 0 is read, so mask 3 behaves
     * like mask 1.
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
        // Each of the five colors is compared with O0.r_2.c, and all five must match.
        if (!O0.r_2.c(this.fill, other1.fill)) return false;
        if (!O0.r_2.c(this.hover, other1.hover)) return false;
        if (!O0.r_2.c(this.wash, other1.wash)) return false;
        if (!O0.r_2.c(this.ink, other1.ink)) return false;
        if (!O0.r_2.c(this.on, other1.on)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = O0.r_2.i;
        // Folds the fields with a multiplier of 31 in the order fill, hover, wash, ink, and adds
        // on last. Any change to equals must keep this hash consistent with it.
        return Long.hashCode(this.on) + B.e_2.b(B.e_2.b(B.e_2.b(Long.hashCode(this.fill) * 31, 31, this.hover), 31, this.wash), 31, this.ink);
    }

    @Override
    public final String toString() {
        String fill = O0.r_2.i(this.fill);
        String hover = O0.r_2.i(this.hover);
        String wash = O0.r_2.i(this.wash);
        String ink = O0.r_2.i(this.ink);
        String on = O0.r_2.i(this.on);
        StringBuilder sb = s.s_2.g("Accent(fill=", fill, ", hover=", hover, ", wash=");
        B.e_2.z(sb, wash, ", ink=", ink, ", on=");
        return B.e_2.r(sb, on, ")");
    }
}
