package app.list

import androidx.compose.foundation.lazy.LazyItemScope

// Names app/rules/SkeletonLambda.kt reads in this package (docs/renamed-names.md).

/** A list item's content scope: a lazy list's item. */
typealias ListItemScope = LazyItemScope
