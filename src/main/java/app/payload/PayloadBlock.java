/*
 * Holds a byte array together with a stated length and a compressed flag, all stored as given
 * without checks.
 */
package app.payload;

public final class PayloadBlock {
    public final int length;
    public final byte[] bytes;
    public final boolean compressed;

    public PayloadBlock(int length, byte[] bytes, boolean compressed) {
        this.length = length;
        this.bytes = bytes;
        this.compressed = compressed;
    }
}
