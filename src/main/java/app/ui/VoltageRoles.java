/*
 * A set of theme colour roles held in final fields: thirteen packed colour longs, a dark flag and
 * eleven AccentColors groups, all set by one constructor. equals and hashCode both cover those 25
 * fields. toString renders the colours through ComposeCalls.colorToString. copy$default builds a
 * variant with new ground and card colours and every other field taken from the source.
 */
package app.ui;

import app.util.Hashing;

public final class VoltageRoles {
    /**
     * Colours are held as packed longs, so equals compares them with == and toString converts each
     * through colorToString.
     */
    public final long ground;
    public final long ground2;
    public final long ground3;
    public final long card;
    public final long ink;
    public final long inkSoft;
    public final long inkDim;
    public final long inkFaint;
    public final long edge;
    public final long off;
    public final long offInk;
    public final long note;
    public final long noteInk;
    /**
     * dark is the first constructor argument but is declared after the colours; positional callers
     * must follow the constructor's parameter order, not the field order.
     */
    public final boolean dark;
    /**
     * hashCode calls hashCode on every accent group, so it throws NullPointerException if any of
     * the eleven is null.
     */
    public final AccentColors cyan;
    public final AccentColors lime;
    public final AccentColors amber;
    public final AccentColors magenta;
    public final AccentColors emerald;
    public final AccentColors coral;
    public final AccentColors violet;
    public final AccentColors blue;
    public final AccentColors up;
    public final AccentColors down;
    public final AccentColors watch;

    /**
     * Arguments go straight to fields with no checks, in this order: dark, edge, the three grounds
     * and card, the four inks, the eleven accents, then off, offInk, note and noteInk.
     */
    public VoltageRoles(boolean dark, long edge, long ground, long ground2, long ground3, long card, long ink, long inkSoft, long inkDim, long inkFaint, AccentColors cyan, AccentColors lime, AccentColors amber, AccentColors magenta, AccentColors emerald, AccentColors coral, AccentColors violet, AccentColors blue, AccentColors up, AccentColors down, AccentColors watch, long off, long offInk, long note, long noteInk) {
        this.dark = dark;
        this.edge = edge;
        this.ground = ground;
        this.ground2 = ground2;
        this.ground3 = ground3;
        this.card = card;
        this.ink = ink;
        this.inkSoft = inkSoft;
        this.inkDim = inkDim;
        this.inkFaint = inkFaint;
        this.cyan = cyan;
        this.lime = lime;
        this.amber = amber;
        this.magenta = magenta;
        this.emerald = emerald;
        this.coral = coral;
        this.violet = violet;
        this.blue = blue;
        this.up = up;
        this.down = down;
        this.watch = watch;
        this.off = off;
        this.offInk = offInk;
        this.note = note;
        this.noteInk = noteInk;
    }

    // Replaces the ground and card colors; ground3 keeps its old value when bit 0x10 of the mask is set.
    public static VoltageRoles copy$default(VoltageRoles $this, long ground, long ground2, long ground3, long card, int i) {
        // ground, ground2 and card are always taken from the arguments whatever the mask, because
        // only bit 0x10 is tested. Mask 0x10 keeps $this.ground3, while mask 0x08 stores the
        // ground3 argument, since bit 0x10 is clear.
        boolean dark = $this.dark;
        long edge = $this.edge;
        long newGround3 = (i & 16) != 0 ? $this.ground3 : ground3;
        long ink = $this.ink;
        long inkSoft = $this.inkSoft;
        long inkDim = $this.inkDim;
        long inkFaint = $this.inkFaint;
        AccentColors cyan = $this.cyan;
        AccentColors lime = $this.lime;
        AccentColors amber = $this.amber;
        AccentColors magenta = $this.magenta;
        AccentColors emerald = $this.emerald;
        AccentColors coral = $this.coral;
        AccentColors violet = $this.violet;
        AccentColors blue = $this.blue;
        AccentColors up = $this.up;
        AccentColors down = $this.down;
        AccentColors watch = $this.watch;
        long off = $this.off;
        long offInk = $this.offInk;
        long note = $this.note;
        long noteInk = $this.noteInk;
        return new VoltageRoles(dark, edge, ground, ground2, newGround3, card, ink, inkSoft, inkDim, inkFaint, cyan, lime, amber, magenta, emerald, coral, violet, blue, up, down, watch, off, offInk, note, noteInk);
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-cut first; any object that is not a VoltageRoles, including null, is
        // unequal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof VoltageRoles)) {
            return false;
        }
        VoltageRoles roles = (VoltageRoles) other;
        // Color longs are compared as packed values, and accents with their own equals. The accents
        // of this object must therefore be non-null, or the call throws.
        return this.dark == roles.dark && this.edge == roles.edge && this.ground == roles.ground && this.ground2 == roles.ground2 && this.ground3 == roles.ground3 && this.card == roles.card && this.ink == roles.ink && this.inkSoft == roles.inkSoft && this.inkDim == roles.inkDim && this.inkFaint == roles.inkFaint && this.cyan.equals(roles.cyan) && this.lime.equals(roles.lime) && this.amber.equals(roles.amber) && this.magenta.equals(roles.magenta) && this.emerald.equals(roles.emerald) && this.coral.equals(roles.coral) && this.violet.equals(roles.violet) && this.blue.equals(roles.blue) && this.up.equals(roles.up) && this.down.equals(roles.down) && this.watch.equals(roles.watch) && this.off == roles.off && this.offInk == roles.offInk && this.note == roles.note && this.noteInk == roles.noteInk;
    }

    @Override
    public final int hashCode() {
        // Starts from dark's hash times 31 and folds each colour long through Hashing.combine with
        // multiplier 31. Each accent is added to the running value, which is then multiplied by
        // 31. noteInk's Long.hashCode is added at the end without a final multiply.
        int $result = Boolean.hashCode(this.dark) * 31;
        int colorSeed = 0;
        // The nine colours folded here run from edge, then ground through inkFaint, in constructor
        // order; reordering them would change the hash values.
        int iCombine = Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine(Hashing.combine($result, 31, this.edge), 31, this.ground), 31, this.ground2), 31, this.ground3), 31, this.card), 31, this.ink), 31, this.inkSoft), 31, this.inkDim), 31, this.inkFaint);
        // Each accent step computes (accent hash + running value) * 31, and int overflow simply
        // wraps.
        int result2 = (this.cyan.hashCode() + iCombine) * 31;
        int result3 = (this.lime.hashCode() + result2) * 31;
        int result4 = (this.amber.hashCode() + result3) * 31;
        int result5 = (this.magenta.hashCode() + result4) * 31;
        int result6 = (this.emerald.hashCode() + result5) * 31;
        int result7 = (this.coral.hashCode() + result6) * 31;
        int result8 = (this.violet.hashCode() + result7) * 31;
        int result9 = (this.blue.hashCode() + result8) * 31;
        int result10 = (this.up.hashCode() + result9) * 31;
        int result11 = (this.down.hashCode() + result10) * 31;
        // watch follows the same accent pattern, and its result feeds the last three colour folds:
        // off, offInk and note.
        int tail = Hashing.combine(Hashing.combine(Hashing.combine((this.watch.hashCode() + result11) * 31, 31, this.off), 31, this.offInk), 31, this.note);
        // noteInk is added rather than folded, so its Long.hashCode contributes once with no
        // multiplier.
        return Long.hashCode(this.noteInk) + tail;
    }

    @Override
    public final String toString() {
        // Colors are written through Color.toString rather than as raw longs.
        String edgeText = ComposeCalls.colorToString(this.edge);
        String groundText = ComposeCalls.colorToString(this.ground);
        String ground2Text = ComposeCalls.colorToString(this.ground2);
        String ground3Text = ComposeCalls.colorToString(this.ground3);
        String cardText = ComposeCalls.colorToString(this.card);
        String inkText = ComposeCalls.colorToString(this.ink);
        String inkSoftText = ComposeCalls.colorToString(this.inkSoft);
        String inkDimText = ComposeCalls.colorToString(this.inkDim);
        String inkFaintText = ComposeCalls.colorToString(this.inkFaint);
        String offText = ComposeCalls.colorToString(this.off);
        String offInkText = ComposeCalls.colorToString(this.offInk);
        String noteText = ComposeCalls.colorToString(this.note);
        String noteInkText = ComposeCalls.colorToString(this.noteInk);
        // The text has the form "VoltageRoles(dark=..., edge=..., ground=..." with fields in
        // constructor order; accents are appended through their own toString.
        StringBuilder builder = new StringBuilder("VoltageRoles(dark=");
        builder.append(this.dark);
        builder.append(", edge=");
        builder.append(edgeText);
        builder.append(", ground=");
        // Arguments are passed as value, label, value, label, continuing the text after ",
        // ground=" so each label is followed by its own value.
        Hashing.appendValues(builder, groundText, ", ground2=", ground2Text, ", ground3=");
        Hashing.appendValues(builder, ground3Text, ", card=", cardText, ", ink=");
        Hashing.appendValues(builder, inkText, ", inkSoft=", inkSoftText, ", inkDim=");
        Hashing.appendValues(builder, inkDimText, ", inkFaint=", inkFaintText, ", cyan=");
        builder.append(this.cyan);
        builder.append(", lime=");
        builder.append(this.lime);
        builder.append(", amber=");
        builder.append(this.amber);
        builder.append(", magenta=");
        builder.append(this.magenta);
        builder.append(", emerald=");
        builder.append(this.emerald);
        builder.append(", coral=");
        builder.append(this.coral);
        builder.append(", violet=");
        builder.append(this.violet);
        builder.append(", blue=");
        builder.append(this.blue);
        builder.append(", up=");
        builder.append(this.up);
        builder.append(", down=");
        builder.append(this.down);
        builder.append(", watch=");
        builder.append(this.watch);
        builder.append(", off=");
        builder.append(offText);
        builder.append(", offInk=");
        Hashing.appendValues(builder, offInkText, ", note=", noteText, ", noteInk=");
        // appendLast receives the final value and the closing parenthesis, and its result is
        // returned as the string.
        return Hashing.appendLast(builder, noteInkText, ")");
    }
}
