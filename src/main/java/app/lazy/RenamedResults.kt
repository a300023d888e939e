package app.lazy

/** `app.lazy.LazyListScope`: Compose foundation's lazy list scope. */
typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope
