/*
 * Immutable value holding three counts: rising, flat and falling. equals and hashCode are based on
 * values and use all three fields. toString labels the value SpreadCounts.
 */
package app.market2;

import app.util.Hashing;

public final class EntityComposables {
    public final int rising;
    public final int flat;
    public final int falling;

    public EntityComposables(int rising, int flat, int falling) {
        this.rising = rising;
        this.flat = flat;
        this.falling = falling;
    }

    public final int getRising() {
        return this.rising;
    }

    public final int getFlat() {
        return this.flat;
    }

    public final int getFalling() {
        return this.falling;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EntityComposables)) {
            return false;
        }
        EntityComposables it = (EntityComposables) other;
        if (this.rising != it.rising) {
            return false;
        }
        if (this.flat != it.flat) {
            return false;
        }
        if (this.falling != it.falling) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from rising times 31, folds in flat with Hashing.combine using multiplier 31,
        // then adds falling. Only these three fields are used, so equal objects hash the same.
        int result = Integer.hashCode(this.rising) * 31;
        int combined = Hashing.combine(this.flat, result, 31);
        return Integer.hashCode(this.falling) + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The label written is SpreadCounts rather than the class name, so that is the text that
        // shows up in logs.
        sb.append("SpreadCounts(rising=");
        sb.append(this.rising);
        sb.append(", flat=");
        sb.append(this.flat);
        sb.append(", falling=");
        return Hashing.appendWithSuffix(sb, this.falling, ")");
    }
}
