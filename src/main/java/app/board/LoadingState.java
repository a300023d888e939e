/*
 * An immutable state that carries only a timestamp, with equality, hash and text all based on that
 * one value.
 */
package app.board;

public final class LoadingState implements TimestampedState {
    public final long timestamp;

    public LoadingState(long j) {
        this.timestamp = j;
    }

    @Override
    public final long timestamp() {
        return this.timestamp;
    }

    /**
     * Two instances with the same timestamp are equal even when they are distinct objects; for
     * example, LoadingState(5) equals another LoadingState(5).
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return this.timestamp == ((LoadingState) obj).timestamp;
    }

    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    public final String toString() {
        return "Loading(at=" + this.timestamp + ")";
    }
}
