package M1

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package M1,
 * each pointing at the real class or member.
 */

/** `M1.f_2`: `FontResourcesParserCompat.FontFamilyFilesResourceEntry`. */
typealias f_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
