package app.ui

/** A text's fit: the width it was fitted to ([WordFit.room]) and the scale that fits it. */
typealias TextFit = WordFit

/** The available width the fit was worked out for. */
val WordFit.width: Int get() = room
