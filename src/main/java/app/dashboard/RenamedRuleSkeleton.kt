package app.dashboard

import androidx.compose.foundation.layout.ColumnScope

// Names app/rules/SkeletonLambda.kt reads in this package (docs/renamed-names.md).

/** A card's content scope: the column the card lays its content in. */
typealias CardScope = ColumnScope
