package app.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How far a surface is raised, with the shadow depth of each level. */
enum class Elevation(val depth: Dp) {
    None(0.dp),
    One(1.dp),
    Two(3.dp),
    Three(6.dp),
}

/** The elevation levels under the name some screens use. */
typealias SurfaceLevel = Elevation

/** The elevation levels under the name some screens use. */
typealias FieldElevation = Elevation

/** The elevation levels under the name some screens use. */
typealias LiftSpec = Elevation
