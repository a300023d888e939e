/*
 * A state that reports a timestamp, which ResultSupplier reads as epoch milliseconds.
 */
package app.board;

public interface TimestampedState {
    long timestamp();
}
