/*
 * Immutable path segment holding a single float offset pair (dx, dy), exposed through getters and
 * compared, hashed and printed by content.
 */
package app.path;

import app.common.DataClassHelpers;

public final class RelativeReflectiveQuadTo extends PathSegment {
    public final float dx;
    public final float dy;

    public RelativeReflectiveQuadTo(float f, float f2) {
        super(1);
        this.dx = f;
        this.dy = f2;
    }

    public final float getDx() {
        return this.dx;
    }

    public final float getDy() {
        return this.dy;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveQuadTo)) {
            return false;
        }
        RelativeReflectiveQuadTo relativeReflectiveQuadTo = (RelativeReflectiveQuadTo) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f.
        return Float.compare(this.dx, relativeReflectiveQuadTo.dx) == 0 && Float.compare(this.dy, relativeReflectiveQuadTo.dy) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equals Float.hashCode(dy) + 31 * Float.hashCode(dx); for dx = dy = 0f it is 0, since
        // Float.hashCode(0f) is 0, while -0.0f hashes differently, in line with equals.
        return Float.hashCode(this.dy) + (Float.hashCode(this.dx) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveQuadTo(dx=");
        sb.append(this.dx);
        sb.append(", dy=");
        return DataClassHelpers.appendFloat(sb, this.dy, ')');
    }
}
