package app.layout

/** The stack places of app.theme under the names some screens use. */
typealias BoxPosition = app.theme.ShadowStyle

typealias ItemPosition = app.theme.ShadowStyle

typealias StackPosition = app.theme.ShadowStyle
