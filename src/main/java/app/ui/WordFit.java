/*
 * Immutable pair of a float scale and an int room, with value-based equals, hashCode and toString.
 */
package app.ui;

public final class WordFit {

    public final float scale;

    public final int room;

    /**
     * The first parameter, maxLines, becomes room, and the second becomes scale.
     */
    public WordFit(int maxLines, float lineSpacingMultiplier) {
        this.scale = lineSpacingMultiplier;
        this.room = maxLines;
    }

    public final float getScale() {
        return this.scale;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WordFit)) {
            return false;
        }
        WordFit wordFit = (WordFit) other;
        // Float.compare makes NaN equal to itself and keeps 0.0f apart from -0.0f, which matches
        // Float.hashCode below.
        return Float.compare(this.scale, wordFit.scale) == 0 && this.room == wordFit.room;
    }

    public int hashCode() {
        return (Float.hashCode(this.scale) * 31) + Integer.hashCode(this.room);
    }

    public String toString() {
        return "WordFit(scale=" + this.scale + ", room=" + this.room + ")";
    }
}
