/*
 * Represents a 128-bit identifier as two Long halves. Values are compared as unsigned numbers,
 * high half first, and are equal only when both halves match. toString prints the hyphenated
 * 8-4-4-4-12 form by filling a 36-byte buffer with formatBytesInto and decoding it.
 */
package app.uuid

import app.hex.formatBytesInto
import java.io.Serializable

class Uuid(val mostSignificantBits: Long, val leastSignificantBits: Long) :
    Comparable<Uuid>,
    Serializable {
    companion object {
        val NIL: Uuid = Uuid(0L, 0L)
    }

    override fun compareTo(other: Uuid): Int =
        if (mostSignificantBits != other.mostSignificantBits) {
            // Comparing as unsigned values means a half with its top bit set, such as
            // 0x8000000000000000, sorts after 0x7FFFFFFFFFFFFFFF, even though it is negative as a
            // Long.
            mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
        } else {
            leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Uuid) {
            return false
        }

        return other.mostSignificantBits == mostSignificantBits && other.leastSignificantBits == leastSignificantBits
    }

    override fun hashCode(): Int {
        // XOR folds the halves, so two values with swapped halves share a hash; values that are
        // equal still always hash equally.
        return (mostSignificantBits xor leastSignificantBits).hashCode()
    }

    override fun toString(): String {
        // Arguments: source bits, target buffer, target offset, first and end byte index.
        val buffer = ByteArray(36)
        // Each byte takes two characters, so bytes 0 to 3 fill positions 0 to 7, and the hyphens
        // land at 8, 13, 18 and 23.
        formatBytesInto(mostSignificantBits, buffer, 0, 0, 4)
        buffer[8] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, buffer, 9, 4, 6)
        buffer[13] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, buffer, 14, 6, 8)
        buffer[18] = '-'.code.toByte()
        formatBytesInto(leastSignificantBits, buffer, 19, 0, 2)
        buffer[23] = '-'.code.toByte()
        // Bytes 2 to 7 of the low half fill the last 12 characters, positions 24 to 35, which ends
        // the 36-byte buffer exactly.
        formatBytesInto(leastSignificantBits, buffer, 24, 2, 8)
        return buffer.decodeToString()
    }
}
