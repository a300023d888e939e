package app.mapping

/*
 * Names the UI foundation's files use in package app.mapping, each pointing at the class that holds them.
 */

/** `ImageColorSpaces`: the values of [ImageColorSpace] (`ImageColorSpaces.HLG`, `ImageColorSpaces.PQ`). */
typealias ImageColorSpaces = ImageColorSpace
