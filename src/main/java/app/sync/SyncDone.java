/*
 * A value type for a finished sync that holds two counts, changed and refused. Equality, hashing
 * and its "Done(...)" text are all built from both fields.
 */
package app.sync;

public final class SyncDone implements SyncResult {
    public final int changed;
    public final int refused;

    /**
     * The first argument becomes changed and the second becomes refused.
     */
    public SyncDone(int i, int i2) {
        this.changed = i;
        this.refused = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncDone)) {
            return false;
        }
        SyncDone syncDone = (SyncDone) obj;
        if (this.changed != syncDone.changed) {
            return false;
        }
        return this.refused == syncDone.refused;
    }

    @Override
    public final int hashCode() {
        // For example, changed=2 and refused=3 give 3 + 2*31 = 65, so swapping the two counts
        // gives a different hash.
        return Integer.hashCode(this.refused) + Integer.hashCode(this.changed) * 31;
    }

    @Override
    public final String toString() {
        return "Done(changed=" + this.changed + ", refused=" + this.refused + ")";
    }
}
