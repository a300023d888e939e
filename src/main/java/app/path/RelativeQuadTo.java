/*
 * Immutable path segment carrying two float offset pairs, (dx1, dy1) and (dx2, dy2), with getters
 * and content-based equals, hashCode and toString.
 */
package app.path;

import app.common.DataClassHelpers;

public final class RelativeQuadTo extends PathSegment {
    public final float dx1;
    public final float dx2;
    public final float dy1;
    public final float dy2;

    /**
     * Arguments come pair by pair (dx1, dy1, dx2, dy2), unlike the field declarations, which group
     * by axis.
     */
    public RelativeQuadTo(float f, float f2, float f3, float f4) {
        super(1);
        this.dx1 = f;
        this.dy1 = f2;
        this.dx2 = f3;
        this.dy2 = f4;
    }

    public final float getDx1() {
        return this.dx1;
    }

    public final float getDx2() {
        return this.dx2;
    }

    public final float getDy1() {
        return this.dy1;
    }

    public final float getDy2() {
        return this.dy2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo relativeQuadTo = (RelativeQuadTo) obj;
        // Float.compare counts NaN as equal to NaN and 0.0f as unequal to -0.0f, consistent with
        // Float.hashCode.
        return Float.compare(this.dx1, relativeQuadTo.dx1) == 0 && Float.compare(this.dy1, relativeQuadTo.dy1) == 0 && Float.compare(this.dx2, relativeQuadTo.dx2) == 0 && Float.compare(this.dy2, relativeQuadTo.dy2) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = Float.hashCode(this.dx1);
        // The hash folds dx1, dy1, dx2, dy2 in that order, with DataClassHelpers.hashFloat
        // receiving the running value and 31 for the middle two fields.
        int iCombine = DataClassHelpers.hashFloat(this.dy1, iHashCode * 31, 31);
        float f = this.dx2;
        return Float.hashCode(this.dy2) + DataClassHelpers.hashFloat(f, iCombine, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeQuadTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return DataClassHelpers.appendFloat(sb, this.dy2, ')');
    }
}
