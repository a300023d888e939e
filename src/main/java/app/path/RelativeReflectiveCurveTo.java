/*
 * Immutable path segment with two float offset pairs and content-based equals, hashCode and
 * toString. It passes 2 to the PathSegment constructor, where the two quadratic segments pass 1,
 * and it has no getters.
 */
package app.path;

import app.common.DataClassHelpers;

public final class RelativeReflectiveCurveTo extends PathSegment {
    public final float dx1;
    public final float dx2;
    public final float dy1;
    public final float dy2;

    /**
     * Arguments come pair by pair (dx1, dy1, dx2, dy2), while the fields are declared grouped by
     * axis.
     */
    public RelativeReflectiveCurveTo(float f, float f2, float f3, float f4) {
        super(2);
        this.dx1 = f;
        this.dy1 = f2;
        this.dx2 = f3;
        this.dy2 = f4;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        RelativeReflectiveCurveTo relativeReflectiveCurveTo = (RelativeReflectiveCurveTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, consistent with
        // the Float-based hash below.
        return Float.compare(this.dx1, relativeReflectiveCurveTo.dx1) == 0 && Float.compare(this.dy1, relativeReflectiveCurveTo.dy1) == 0 && Float.compare(this.dx2, relativeReflectiveCurveTo.dx2) == 0 && Float.compare(this.dy2, relativeReflectiveCurveTo.dy2) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int iHashCode = Float.hashCode(this.dx1);
        // The hash folds dx1, dy1, dx2, dy2 in that order, passing the running value and 31 to
        // DataClassHelpers.hashFloat for dy1 and dx2.
        int iCombine = DataClassHelpers.hashFloat(this.dy1, iHashCode * 31, 31);
        float f = this.dx2;
        return Float.hashCode(this.dy2) + DataClassHelpers.hashFloat(f, iCombine, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return DataClassHelpers.appendFloat(sb, this.dy2, ')');
    }
}
