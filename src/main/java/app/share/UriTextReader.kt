package app.share

import android.net.Uri

/** Reads the text of a shared item (for example an image run through text recognition), or null. */
typealias UriTextReader = suspend (Uri) -> String?
