package app.ui

// Names app/ui/RoomSelectorLambda.kt reads in this package (docs/renamed-names.md).

/** The rooms of the tab row and the rail: each [NavItem] with its label, icon and room. */
typealias ScreenMatchDto = NavItem
