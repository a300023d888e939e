package app.geometry

/** Sizes packed as longs (width in the high 32 bits, height in the low). */
object SizeMath {
    /** The smaller of the packed size's width and height. */
    fun minDimension(packed: Long): Float =
        minOf(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))
}
