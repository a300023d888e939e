package app.mapping

import android.graphics.ColorSpace

/** Android's BT.2020 colour space for the HLG and PQ ones; null for any other. */
fun ImageColorSpace?.toAndroidColorSpace(): ColorSpace? = when (this) {
    // Both use BT.2020 primaries; only the transfer function differs.
    ImageColorSpaces.HLG -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
    ImageColorSpaces.PQ -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
    else -> null
}
