package app.mapping

/** The colour space an image is encoded in, where it needs more than sRGB: BT.2020 with the HLG or the PQ transfer. */
enum class ImageColorSpace { HLG, PQ }
